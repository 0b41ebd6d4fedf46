/*
 * Forwards an Activity's lifecycle and app events to the TalkingData and MiStat analytics
 * libraries through static methods. init must run first: it keeps the Activity in a shared static
 * field for later lifecycle calls and sets up both libraries with the channel id from Common.
 * onResume opens a MiStat page that the next onPause closes, so the two calls should alternate.
 * The event helpers pack up to two key/value pairs into a HashMap before handing them to MiStat.
 */
package analytics;

import android.app.Activity;
import android.content.Intent;

import com.tendcloud.tenddata.TalkingDataGA;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import java.util.HashMap;

import nativeutils.Common;

public class AnalyticsUtil {
	/**
	 * Set only by init and read by onPause and onResume, so it stays null until init has run.
	 */
	private static Activity context;

	protected AnalyticsUtil() {
	}

	public static void init(Activity activity) {
		context = activity;

		TalkingDataGA.init(context, "TALKINGDATA_APP_ID_PLACEHOLDER",
				Common.CHANNEL_ID);

		MiStatInterface.initialize(context, "MISTAT_APP_ID_PLACEHOLDER",
				"MISTAT_APP_KEY_PLACEHOLDER", Common.CHANNEL_ID);

		// upload policy 2 with no interval
		MiStatInterface.setUploadPolicy(2, 0L);
	}

	public static void onPause() {
		TalkingDataGA.onPause(context);

		MiStatInterface.recordPageEnd();
	}

	/**
	 * Starts a MiStat page named pageName; the next onPause ends it with recordPageEnd.
	 */
	public static void onResume(String pageName) {
		// TalkingData is given the stored Activity, not an argument, so this depends on init
		// having been called.
		TalkingDataGA.onResume(context);

		MiStatInterface.recordPageStart(context, pageName);
	}

	public static void onResume() {
		// Pages resumed without a name are all recorded under this one fixed label.
		onResume("主界面");
	}

	public static void onDestroy() {

	}

	public static void onResult(int requestCode, int resultCode, Intent data) {

	}

	public static void exitGame() {

	}

	public static void recordCountEvent(String category, String key) {
		MiStatInterface.recordCountEvent(category, key);
	}

	public static void recordCountEvent(String category, String key, String k1,
			String v1) {
		// A fresh map per call, so no pairs carry over between events.
		HashMap<String, String> event = new HashMap<String, String>();
		event.put(k1, v1);
		MiStatInterface.recordCountEvent(category, key, event);
	}

	public static void recordCountEvent(String category, String key,
			String k1, String v1, String k2, String v2) {
		HashMap<String, String> event = new HashMap<String, String>();
		event.put(k1, v1);
		// If k2 equals k1, this put replaces v1 and MiStat receives a single pair; for example,
		// ("lvl","1") then ("lvl","2") records only lvl=2.
		event.put(k2, v2);
		MiStatInterface.recordCountEvent(category, key, event);
	}

	public static void recordCalculateEvent(String category, String key,
			int result) {
		MiStatInterface.recordCalculateEvent(category, key, result);
	}

	public static void recordCalculateEvent(String category, String key,
			int result, String k1, String v1) {
		HashMap<String, String> event = new HashMap<String, String>();
		event.put(k1, v1);
		MiStatInterface.recordCalculateEvent(category, key, result, event);
	}

	public static void recordCalculateEvent(String category, String key,
			int result, String k1, String v1, String k2, String v2) {
		HashMap<String, String> event = new HashMap<String, String>();
		event.put(k1, v1);
		event.put(k2, v2);
		MiStatInterface.recordCalculateEvent(category, key, result, event);
	}

	public static void recordStringPropertyEvent(String category, String key,
			String content) {
		MiStatInterface.recordStringPropertyEvent(category, key, content);
	}

	public static void recordNumericPropertyEvent(String category, String key,
			int value) {
		MiStatInterface.recordNumericPropertyEvent(category, key, value);
	}

}
