/*
 * Checks app startup under Robolectric. Launching AppActivity sets its static isRunAppActivity
 * flag and starts AppService, and pausing clears the flag. AppApplication registers for push once
 * when the app is created, and skips registering when ActivityManager lists the current pid under
 * the package name plus ":pushservice". The test counts registrations by reading log entries under
 * the MiPushClient tag, which the push stub writes in place of a real registration.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launchSetsTheFlagAndStartsTheServiceUntilPaused() {
		// setup() runs the activity through create, start and resume, so the flag and the service
		// start must already have happened by the end of resume.
		ActivityController<AppActivity> activity = Robolectric.buildActivity(AppActivity.class).setup();
		assertTrue(AppActivity.isRunAppActivity);
		// getNextStartedService() gives null when nothing was started, so a missing start shows up
		// as a NullPointerException here rather than as a failed assertEquals.
		assertEquals(AppService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		activity.pause();
		assertFalse(AppActivity.isRunAppActivity);
	}

	@Test
	public void registersPushOnlyInTheMainProcess() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof AppApplication);
		// Robolectric has already created the application and run its onCreate before the test
		// body, so exactly one registration comes from that first run.
		assertEquals(1, ShadowLog.getLogsForTag("MiPushClient").size());

		// Clears the log so that only the second onCreate below is counted.
		ShadowLog.clear();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		RunningAppProcessInfo other = new RunningAppProcessInfo(app.getPackageName() + ":pushservice",
				Process.myPid(), null);
		// Lists this test's own pid under the push-service process name, so the repeated onCreate
		// sees itself outside the main process.
		shadowOf(am).setProcesses(Collections.singletonList(other));
		app.onCreate();
		assertEquals(0, ShadowLog.getLogsForTag("MiPushClient").size());
	}
}
