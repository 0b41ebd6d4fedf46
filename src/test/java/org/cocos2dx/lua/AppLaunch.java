/*
 * Only logs are checked: ShadowLog copies every Android log line to standard output, and the test
 * passes if launch, service start and pause throw nothing.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program in its host, Robolectric, as the launcher would: the application, then
 * AppActivity from the manifest's launcher intent, and the AppService it starts; then the player
 * leaves. Run: mvn -q test -Dtest=AppLaunch (the README says more).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {
	@BeforeClass
	public static void showLog() {
		ShadowLog.stream = System.out;
	}

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Resolved from the manifest, so the activity launched is the one the launcher would pick.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<AppActivity> activity = Robolectric.buildActivity(AppActivity.class, launcher).setup();
		// The intent AppActivity passed to startService in onResume; Robolectric records it
		// instead of starting the service.
		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildService(AppService.class, service).create().startCommand(0, 1);
		// Runs everything posted to the main thread so far that is already due.
		shadowOf(Looper.getMainLooper()).idle();
		// Gives the data collect task time to post the device connect message.
		Thread.sleep(2000);
		activity.pause();
	}
}
