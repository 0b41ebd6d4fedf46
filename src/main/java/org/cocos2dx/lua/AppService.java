/*
 * Runs as an unbound service that publishes itself in a static field so the static helpers can use
 * it as their Context. Those helpers keep an energy recovery time and a notification on/off flag
 * in the private "ppl_service" preferences, mirror them in static fields, and post or cancel
 * notification id 1. On creation the cached time goes to ServiceData.init. Each start command
 * reloads the preferences, which passes the stored time to ServiceData.getEneryStatus, and then
 * clears any shown notification. Helpers that check instance do nothing until onCreate has run.
 */
package org.cocos2dx.lua;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import nativeutils.ServiceData;

public class AppService extends Service
{
	private static final String TAG = "pplService";
	/**
	 * Cached copy of the stored "eneryTime"; it stays 0 until readPreferences runs, so the first
	 * onCreate in a process hands 0 to ServiceData.init.
	 */
	private static int preEneryTime = 0;// 记录精力恢复的数值
	/**
	 * Only the value 1 lets eneryNotifyEvent post; it starts at 1, the same default used when the
	 * preference is missing.
	 */
	private static int eneryTimeAlertTag = 1;// 记录精力恢复的提示标志(0.关闭提示 1.开启提示)

	public static AppService instance = null;

	public IBinder onBind(Intent intent)
	{
		LogPrint(TAG, "onBind!!!");
		return null;
	}

	public void onCreate()
	{
		super.onCreate();
		AppService.instance = this;
		ServiceData.init(preEneryTime);
		LogPrint(TAG, "onCreate!!!");
	}

	public void onDestroy()
	{
		super.onDestroy();
		LogPrint(TAG, "onDestroy!!!");
	}

	public int onStartCommand(Intent intent, int flags, int startId)
	{
		LogPrint(TAG, "onStartCommand!!!");
		// Runs on every start request, so a restart refreshes the cached values and removes the
		// earlier notification.
		reStarGameInitData();
		return super.onStartCommand(intent, flags, startId);
	}

	public static void reStarGameInitData()
	{
		LogPrint(TAG,
				"PPL_Service reStarGameInitData___AppActivity.isRunAppActivity::"
						+ AppActivity.isRunAppActivity);
		LogPrint(TAG, "PPL_Service reStarGameInitData___Start_______preEneryTime::"
				+ preEneryTime);

		readPreferences();
		
		LogPrint(TAG, "PPL_Service reStarGameInitData___End_______preEneryTime::"
				+ preEneryTime);

		cancelNotification();
	}

	/**
	 * 保存精力恢复时间
	 */
	public static void savePreferences(int eneryTime)
	{
		if (AppService.instance != null)
		{
			SharedPreferences uiState = AppService.instance
					.getSharedPreferences("ppl_service", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = uiState.edit();
			// Only the preference is written; preEneryTime keeps its old value until the next
			// readPreferences, and commit writes synchronously before returning.
			editor.putInt("eneryTime", eneryTime);
			editor.commit();
			LogPrint(TAG, "preEneryTime::" + eneryTime);
		}
	}

	public static void setEneryTimeAlertTag(int alertTag){
		if (AppService.instance != null){
			eneryTimeAlertTag = alertTag;
			SharedPreferences uiState = AppService.instance.getSharedPreferences("ppl_service", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = uiState.edit();
			editor.putInt("eneryTimeAlertTag", alertTag);
			editor.commit();

			// Reading back after the commit leaves the field equal to alertTag, the value just
			// stored.
			eneryTimeAlertTag = uiState.getInt("eneryTimeAlertTag", 1);

			LogPrint(TAG, "setEneryTimeAlertTag___eneryTimeAlertTag::" + alertTag);
		}
	}

	/**
	 * 读取精力恢复时间
	 */
	public static void readPreferences()
	{
		if (AppService.instance != null)
		{
			SharedPreferences settings = AppService.instance
					.getSharedPreferences("ppl_service", Context.MODE_PRIVATE);
			// Missing keys give a time of 0 and an alert flag of 1.
			preEneryTime = settings.getInt("eneryTime", 0);
			eneryTimeAlertTag = settings.getInt("eneryTimeAlertTag", 1);

			LogPrint(TAG, "readPreferences____preEneryTime::" + preEneryTime);
			LogPrint(TAG, "readPreferences____eneryTimeAlertTag::" + eneryTimeAlertTag);

			ServiceData.getEneryStatus(preEneryTime);
		}
	}

	/**
	 * 读取精力提示开关
	 */
	public static void readPreferencesEneryTimeAlertTag(){
		if (AppService.instance != null)
		{
			SharedPreferences settings = AppService.instance.getSharedPreferences ( "ppl_service" , Context.MODE_PRIVATE);

			eneryTimeAlertTag = settings.getInt("eneryTimeAlertTag", 1);
		}
	}


	/**
	 * 发起精力恢复完成的通知
	 */
	@SuppressLint("NewApi")
	public static void eneryNotifyEvent()
	{
		LogPrint(TAG, "eneryNotifyEvent()__Start");
		LogPrint(TAG, "eneryNotifyEvent()__eneryTimeAlertTag" + eneryTimeAlertTag);
		LogPrint(TAG, "eneryNotifyEvent()__AppActivity.isRunAppActivity" + AppActivity.isRunAppActivity);
		// Posts only when alerts are on and AppActivity is not running, e.g. flag 1 with
		// isRunAppActivity false; flag 0 or a running activity skips everything.
		if(eneryTimeAlertTag == 1 && !AppActivity.isRunAppActivity){
			String packageName = AppService.instance.getPackageName();
			Resources res = AppService.instance.getResources();
			// Icons and texts are looked up by resource name at run time, so the drawables "icon"
			// and "smallicon" and the three noti_enery strings must exist in the app package.
			int iconId = res.getIdentifier("icon", "drawable",
					packageName);
			int smallIconId = res.getIdentifier("smallicon", "drawable",
					packageName);

			int tickerId = res.getIdentifier("noti_enery_ticker", "string",
					packageName);
			int titleId = res.getIdentifier("noti_enery_title",
					"string", packageName);
			int textId = res.getIdentifier(
					"noti_enery_contenttext", "string", packageName);

			NotificationManager mNManager = (NotificationManager) AppService.instance
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder mBuilder = new Notification.Builder(AppService.instance);
			mBuilder.setTicker(AppService.instance.getResources().getString(
					tickerId));
			mBuilder.setContentTitle(AppService.instance.getResources()
					.getString(titleId));
			mBuilder.setContentText(AppService.instance.getResources()
					.getString(textId));
			mBuilder.setWhen(System.currentTimeMillis());

			mBuilder.setPriority(Notification.PRIORITY_HIGH);
			mBuilder.setAutoCancel(true);
			mBuilder.setOngoing(false);
			mBuilder.setDefaults(Notification.DEFAULT_ALL);
			mBuilder.setSmallIcon(smallIconId);
			mBuilder.setLargeIcon(BitmapFactory.decodeResource(
					AppService.instance.getResources(), iconId));
			// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 1 for
			// AppActivity, so only the newest one stays valid; both intents share it.
			PendingIntent intent = getDefaultIntent(PendingIntent.FLAG_CANCEL_CURRENT);
			mBuilder.setFullScreenIntent(intent, true);
			mBuilder.setContentIntent(intent);
			// Id 1 is also the id cancelNotification removes, and a later post with it replaces
			// the one shown.
			mNManager.notify(1, mBuilder.build());

			LogPrint(TAG, "eneryNotifyEvent()__End");
		}
	}

	public static PendingIntent getDefaultIntent(int flags){
		if (AppService.instance == null){
			return null;
		}
		LogPrint(TAG ,"PendingIntent getDefaultIntent(int flags)");
		Intent i = new Intent(AppService.instance, AppActivity.class);
		// Request code 1 together with the flags decides whether an existing PendingIntent for
		// AppActivity is reused or replaced.
		return PendingIntent.getActivity(AppService.instance, 1, i, flags);
	}

	/**
	 * Removes the energy notification posted under id 1; does nothing while no service instance
	 * exists.
	 */
	public static void cancelNotification()
	{
		if(AppService.instance == null){return;}
		NotificationManager mNManager = (NotificationManager) AppService.instance.getSystemService(Context.NOTIFICATION_SERVICE);
		if(mNManager != null){
			mNManager.cancel(1);
		}
	}

	/**
	 * The body is empty, so every log line in this class is dropped, though callers still build
	 * the message strings.
	 */
	public static void LogPrint(String Tag, String info)
	{
	}
}
