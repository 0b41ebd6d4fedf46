/*
 * Writes messages to Android's log under one tag; String.valueOf turns a null message into the
 * text "null" rather than failing.
 */
package com.fenredor.powerking.sdkclient;

import android.util.Log;

public class XGSDKLog {
	private static final String TAG = "XGSDK";

	public static void logD(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logW(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void logE(String msg, Throwable e) {
		Log.e(TAG, String.valueOf(msg), e);
	}
}
