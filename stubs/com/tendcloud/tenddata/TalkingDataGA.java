package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TalkingData Game Analytics SDK, which no registry serves: it uploads nothing and
 * logs what it receives under the tag TalkingDataGA.
 */
public class TalkingDataGA {
	private static final String TAG = "TalkingDataGA";
	private static String session;

	public static void init(Context context, String appId, String channelId) {
		session = "appId=" + appId + " channel=" + channelId;
		Log.i(TAG, "init " + session + " package=" + context.getPackageName());
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, report("onResume", activity));
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, report("onPause", activity));
	}

	private static String report(String call, Activity activity) {
		if (session == null) {
			return call + " before init";
		}
		return call + " " + activity.getClass().getSimpleName() + " " + session;
	}
}
