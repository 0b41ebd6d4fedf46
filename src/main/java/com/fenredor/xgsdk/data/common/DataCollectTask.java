/*
 * collect, callable from any thread, appends to messages and wakes the one thread that startTask
 * starts. run peeks at the head, sends it outside the lock, and removes it only after a 2xx
 * answer. All state is guarded by this object's monitor, whose notifyAll wakes the sender when a
 * message arrives or the hold is lifted.
 */
package com.fenredor.xgsdk.data.common;

import android.content.Context;

import com.fenredor.powerking.sdkclient.Util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

/**
 * Queues report messages and posts them, in order, from one background thread to the data server
 * that the settings name (dataServer). A message that fails to send stays first in the queue and
 * is tried again after RETRY_MS. While the app is in the background (daemon) nothing is sent.
 */
public class DataCollectTask implements Runnable {
	private static final long RETRY_MS = 3000;

	private final LinkedList<String> messages = new LinkedList<String>();
	private final String serverUrl;
	private boolean daemon;
	private boolean enterGame;

	public DataCollectTask(Context context) {
		serverUrl = Util.getDataConfig("dataServer", "");
	}

	public void startTask() {
		Thread thread = new Thread(this, "xgsdk-data-collect");
		// A daemon thread does not keep the process alive. This is unrelated to the daemon field,
		// which holds sending.
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized void collect(String msg) {
		messages.add(msg);
		notifyAll();
	}

	public synchronized void setDaemon(boolean daemon) {
		this.daemon = daemon;
		notifyAll();
	}

	/**
	 * Whether the player is in game, as the agent last reported.
	 */
	public synchronized void setEnterGame(boolean enterGame) {
		this.enterGame = enterGame;
	}

	@Override
	public void run() {
		try {
			while (true) {
				String msg;
				synchronized (this) {
					// The condition is re-checked after every wake, so a message collected while
					// held waits for setDaemon(false).
					while (daemon || messages.isEmpty()) {
						wait();
					}
					// Peeked, not removed. collect only appends at the tail and only this thread
					// removes, so the head that was sent is the one removed after success.
					msg = messages.getFirst();
				}
				if (send(msg)) {
					synchronized (this) {
						messages.removeFirst();
					}
				} else {
					// The lock is free while sleeping, so collect keeps queuing; the next pass
					// re-checks the hold before retrying.
					Thread.sleep(RETRY_MS);
				}
			}
		} catch (InterruptedException e) {
			// An interrupt is the only way out of the loop, and any queued messages are left
			// unsent.
			XGDataUtils.logD("data collect stopped");
		}
	}

	private boolean send(String msg) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(msg.getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			conn.disconnect();
			// Only 2xx counts. 204 / 100 = 2 succeeds, while 302 / 100 = 3 and -1 (no valid HTTP
			// answer) / 100 = 0 keep the message for a retry.
			return code / 100 == 2;
		} catch (Exception e) {
			XGDataUtils.logD("send failed, kept for the next try: " + e);
			return false;
		}
	}
}
