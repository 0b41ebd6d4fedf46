package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Xiaomi push SDK, which no registry serves, and whose push server can't be had:
 * it logs the registration under the tag MiPushClient.
 */
public class MiPushClient {
	public static void registerPush(Context context, String appId, String appKey) {
		Log.i("MiPushClient", "registerPush appId=" + appId + " appKey=" + appKey + " package="
				+ context.getPackageName());
	}
}
