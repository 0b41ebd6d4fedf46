/*
 * Times reachability tries to the host in networkDelay and writes the result back into the same
 * object, ready to be reported. It only reads serverHost and only sets delay and lost.
 */
package com.fenredor.powerking.sdkclient;

import com.fenredor.xgsdk.data.client.model.NetworkDelay;

import java.net.InetAddress;

/**
 * Measures the delay to a host with timed reachability tries from Java.
 */
public class Ping {
	private static final int TRIES = 4;
	private static final int TIMEOUT_MS = 1000;

	/**
	 * Fills delay (average of the answered tries in ms, -1 when none answered) and lost (tries
	 * without an answer; all of them for an unknown host).
	 */
	public static void ping(NetworkDelay networkDelay) {
		long total = 0;
		int answered = 0;
		try {
			InetAddress address = InetAddress.getByName(networkDelay.getServerHost());
			for (int i = 0; i < TRIES; i++) {
				long start = System.nanoTime();
				if (address.isReachable(TIMEOUT_MS)) {
					total += System.nanoTime() - start;
					answered++;
				}
			}
		} catch (Exception e) {
			XGSDKLog.logW("ping " + networkDelay.getServerHost() + " failed: " + e);
		}
		// Integer division rounds down: three answers totalling 31,500,000 ns give 31,500,000 / 3
		// / 1,000,000 = 10 ms, and lost becomes 4 - 3 = 1. An exception midway keeps the tries
		// answered so far.
		networkDelay.setDelay(answered == 0 ? -1 : total / answered / 1000000);
		networkDelay.setLost(TRIES - answered);
	}
}
