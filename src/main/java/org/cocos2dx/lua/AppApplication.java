/*
 * Registers the app with the MiPush push service on Application creation, but only in the main
 * process, since onCreate runs once in every process the app starts.
 */
package org.cocos2dx.lua;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class AppApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();		
		/**
		 * 初始化push推送服务
		 */
		if(shouldInit()) {
			MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		}

		new LoggerInterface() {

			@Override
			public void setTag(String tag) {
			}

			@Override
			public void log(String content, Throwable t) {

			}

			@Override
			public void log(String content) {
			}
		};
	}

	/**
	 * True only when a running-process entry has this pid and a name equal to the package name; a
	 * process named like "pkg:push" fails the name test, and an empty list gives false.
	 */
	private boolean shouldInit() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}
	
}
