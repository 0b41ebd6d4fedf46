/*
 * Checks the energy notification end to end through AppService. With alerts off nothing is posted;
 * with them on, one notification with the app's ticker, title and text appears once the saved time
 * passes, and a later start command removes it. Time moves by idling Robolectric's paused main
 * looper, not by waiting.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.fenredor.dl.m2.ppl.beta.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {

	@Test
	public void notifiesOnceEnergyIsRestoredWhileAlertsAreOn() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		ServiceController<AppService> service = Robolectric.buildService(AppService.class).create().startCommand(0, 1);

		AppService.setEneryTimeAlertTag(0);
		restoredInThreeSeconds(notifications);
		assertEquals(0, notifications.size());

		AppService.setEneryTimeAlertTag(1);
		restoredInThreeSeconds(notifications);
		// Id 1 is where the energy notification is expected.
		Notification posted = notifications.getNotification(1);
		assertEquals(app.getString(R.string.noti_enery_ticker), posted.tickerText.toString());
		assertEquals(app.getString(R.string.noti_enery_title), posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.noti_enery_contenttext), posted.extras.getString(Notification.EXTRA_TEXT));
		// The full-screen intent must still be usable.
		assertFalse(shadowOf(posted.fullScreenIntent).isCanceled());

		// A second start command is expected to clear the posted notification.
		service.startCommand(0, 2);
		assertEquals(0, notifications.size());
	}

	private void restoredInThreeSeconds(ShadowNotificationManager notifications) {
		// Energy full 3 s from now, in whole seconds, as the game saves it.
		AppService.savePreferences((int) (System.currentTimeMillis() / 1000) + 3);
		AppService.readPreferences();
		// After 1 s the time is still ahead, so nothing may be posted yet; the next 4 s take the
		// clock to 5 s, past the 3 s mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, notifications.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
	}
}
