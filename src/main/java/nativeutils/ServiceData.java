/*
 * init must run first, because it creates the main-thread Handler. Each getEneryStatus call then
 * replaces the single pending NOTIFY, which calls AppService.eneryNotifyEvent on the main thread
 * when due.
 */
package nativeutils;

import android.os.Handler;
import android.os.Looper;

import org.cocos2dx.lua.AppService;

/**
 * The timer behind the energy-restored notification. eneryTime is the moment energy is full, in
 * seconds since 1970 as the game saves it; 0 means nothing is pending.
 */
public class ServiceData {
	private static Handler handler;

	private static final Runnable NOTIFY = new Runnable() {
		@Override
		public void run() {
			AppService.eneryNotifyEvent();
		}
	};

	public static void init(int eneryTime) {
		handler = new Handler(Looper.getMainLooper());
		getEneryStatus(eneryTime);
	}

	/**
	 * Drops any earlier pending alert, then arranges one for eneryTime when it lies ahead.
	 */
	public static void getEneryStatus(int eneryTime) {
		handler.removeCallbacks(NOTIFY);
		// Multiplied as long, because seconds times 1000 overflows int. Energy full 3 s from now
		// gives a delay near 3000 ms; a time already past, or 0, posts nothing after the old alert
		// has been cancelled.
		long delay = eneryTime * 1000L - System.currentTimeMillis();
		if (eneryTime > 0 && delay > 0) {
			handler.postDelayed(NOTIFY, delay);
		}
	}
}
