/*
 * Keeps the channel from initialize and the page name from recordPageStart in static fields;
 * record adds that channel to each logged line, or notes the call came before initialize.
 */
package com.xiaomi.mistatistic.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Xiaomi MiStat SDK, which no registry serves: it uploads nothing and logs each
 * event it receives under the tag MiStatInterface.
 */
public class MiStatInterface {
	private static final String TAG = "MiStatInterface";
	private static String channel;
	private static String page;

	public static void initialize(Context context, String appId, String appKey, String channel) {
		MiStatInterface.channel = channel;
		Log.i(TAG, "initialize appId=" + appId + " appKey=" + appKey + " channel=" + channel);
	}

	public static void setUploadPolicy(int policy, long interval) {
		record("uploadPolicy " + policy + " interval=" + interval);
	}

	public static void recordPageStart(Context context, String pageName) {
		page = pageName;
		record("pageStart " + pageName);
	}

	/**
	 * Ends the page last started.
	 */
	public static void recordPageEnd() {
		record(page == null ? "pageEnd without a started page" : "pageEnd " + page);
		page = null;
	}

	public static void recordCountEvent(String category, String key) {
		recordCountEvent(category, key, null);
	}

	public static void recordCountEvent(String category, String key, Map<String, String> params) {
		record("count " + category + "/" + key + " " + params);
	}

	public static void recordCalculateEvent(String category, String key, long value) {
		recordCalculateEvent(category, key, value, null);
	}

	public static void recordCalculateEvent(String category, String key, long value, Map<String, String> params) {
		record("calculate " + category + "/" + key + "=" + value + " " + params);
	}

	public static void recordStringPropertyEvent(String category, String key, String value) {
		record("property " + category + "/" + key + "=" + value);
	}

	public static void recordNumericPropertyEvent(String category, String key, long value) {
		record("property " + category + "/" + key + "=" + value);
	}

	private static void record(String event) {
		Log.i(TAG, channel == null ? event + " before initialize" : event + " channel=" + channel);
	}
}
