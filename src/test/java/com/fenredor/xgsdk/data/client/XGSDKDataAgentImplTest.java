/*
 * Drives XGSDKDataAgentImpl against a local DataServer and checks the JSON it receives: which
 * message types arrive, which fields they carry, that pausing holds them, that ping reports a
 * delay, and that crash reporting writes a trace and chains to the earlier handler. Messages are
 * found by message.type and one identifying field, and polled for, because the collect task sends
 * them on its own thread.
 */
package com.fenredor.xgsdk.data.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenredor.powerking.sdkclient.Util;
import com.fenredor.xgsdk.data.client.model.RoleLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import dataserver.DataServer;
import nativeutils.Common;

@RunWith(RobolectricTestRunner.class)
public class XGSDKDataAgentImplTest {
	/**
	 * Also supplies the files folder where the crash test looks for the trace.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final XGSDKDataAgentImpl agent = new XGSDKDataAgentImpl();
	private DataServer receiver;

	@Before
	public void startReceiver() throws Exception {
		receiver = new DataServer();
		// The agent keeps the server record and the last login in statics; each test starts before
		// any connect or login.
		ReflectionHelpers.setStaticField(XGSDKDataAgentImpl.class, "server", null);
		ReflectionHelpers.setStaticField(XGSDKDataAgentImpl.class, "roleLogin", new RoleLogin());
		agent.setActivity(activity);
		// Resumed here because a paused agent holds its messages, as the first test shows.
		agent.onResume();
	}

	@After
	public void stopReceiver() {
		receiver.stop();
	}

	@Test
	public void reportsConnectEventsAndLoginAndHoldsThemWhilePaused() throws Exception {
		// Connect comes first, as in AppActivity; the calls below are queued in this order.
		agent.deviceConnect("app1", "", Common.CHANNEL_ID, "", "");
		// The body's accountId is expected back as the event's own accountId field.
		XGSDKDataAgentImpl.event("open", "{\"accountId\":\"acc0\"}");
		agent.roleSignup("acc1", "player", "s9", "server 9", "role1", "hero", "mage");
		agent.roleLogin("acc1", "player", "s9", "server 9", "role1", "hero", "mage", "10");
		// No account is given, so the event is expected to carry the account, role and server of
		// the login above, plus the connect's device id.
		XGSDKDataAgentImpl.event("shop", null);
		// Uses a different account, acc2, so the recharge can be told apart from the login.
		agent.roleRecharge("acc2", "player", "role1", "hero", "mage", "10", "alipay", "CNY", "60", "0", "60", "0", "0");

		JSONObject connect = received("device.connect", "app1");
		String deviceId = connect.getJSONObject("device").getString("deviceId");
		assertTrue(deviceId.length() > 0);
		assertEquals(Common.CHANNEL_ID, connect.getJSONObject("server").getString("channelId"));
		assertEquals("acc0", received("custom.event", "open").getString("accountId"));
		assertEquals("mage", received("role.signup", "acc1").getString("roleType"));
		assertEquals("10", received("role.login", "acc1").getString("roleLevel"));
		JSONObject event = received("custom.event", "shop");
		assertEquals(deviceId, event.getJSONObject("device").getString("deviceId"));
		assertEquals("acc1", event.getString("accountId"));
		assertEquals("role1", event.getString("roleId"));
		assertEquals("s9", event.getJSONObject("server").getString("serverId"));
		JSONObject recharge = received("role.recharge", "acc2");
		assertEquals("alipay", recharge.getString("rechargeChannel"));
		assertEquals("CNY", recharge.getString("currency"));
		assertEquals("60", recharge.getString("gold"));

		// After onPause the event must stay unsent for 1.5 s, then arrive after onResume.
		agent.onPause();
		agent.customEvent("paused", null);
		Thread.sleep(1500);
		assertEquals(0, count("custom.event", "paused"));
		agent.onResume();
		received("custom.event", "paused");
	}

	@Test
	public void pingsAHostAndSendsTheDelay() throws Exception {
		// An empty host must not produce a report, which the count of exactly one below checks.
		agent.ping("");
		agent.ping("127.0.0.1");
		// Queued after both pings. Once it has arrived, any earlier delay report has too, since
		// the collect task sends in queue order.
		agent.customEvent("afterPing", null);
		received("custom.event", "afterPing");
		assertEquals(1, count("sys.network.delay", null));
		JSONObject delay = received("sys.network.delay", "127.0.0.1");
		assertTrue(delay.getLongValue("delay") >= 0);
		// Loopback answers every try.
		assertEquals(0, delay.getIntValue("lost"));
	}

	@Test
	public void crashReportWritesTheTraceAndHandsTheCrashOn() throws Exception {
		// The live settings object is changed directly, so openCrash is on only for this test and
		// reset in finally.
		Properties config = ReflectionHelpers.getStaticField(Util.class, "config");
		final AtomicReference<Throwable> earlier = new AtomicReference<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Installed first so that the CrashReportHandler installed by deviceConnect saves it as
		// previous, letting the test see the crash handed on.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
				earlier.set(e);
			}
		});
		config.setProperty("openCrash", "1");
		try {
			agent.deviceConnect("app1", "", Common.CHANNEL_ID, "", "");
			Thread crashing = new Thread(new Runnable() {
				@Override
				public void run() {
					throw new IllegalStateException("boom");
				}
			});
			crashing.start();
			// join returns only after the thread has died, which is after the uncaught-exception
			// handlers have run.
			crashing.join();
		} finally {
			config.setProperty("openCrash", "0");
			// Restores the handler from before the test so later tests are unaffected.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertEquals("boom", earlier.get().getMessage());
		File[] dumps = activity.getFileStreamPath("xgsdk_bi").listFiles();
		// Exactly one file, so the folder must hold no earlier crash files.
		assertEquals(1, dumps.length);
		assertTrue(new String(nativeutils.Util.readFromFile(dumps[0].getPath(), 0, -1), "UTF-8")
				.contains("IllegalStateException: boom"));
	}

	/** Waits for the message of that type whose eventId, accountId, appId or serverHost is key. */
	private JSONObject received(String type, String key) throws InterruptedException {
		// Polls up to 150 times at 100 ms intervals, giving a message about 15 s to arrive.
		for (int i = 0; i < 150; i++) {
			for (JSONObject message : messages(type, key)) {
				return message;
			}
			Thread.sleep(100);
		}
		fail("no " + type + " " + key + " in " + receiver.messages);
		return null;
	}

	private int count(String type, String key) {
		return messages(type, key).size();
	}

	private List<JSONObject> messages(String type, String key) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		// Works on a snapshot of the receiver's list, since new messages may still be arriving.
		for (String text : receiver.messages.toArray(new String[0])) {
			JSONObject message = JSON.parseObject(text);
			// A null key matches every message of the type; otherwise the key must equal one of
			// the four id fields.
			if (type.equals(message.getJSONObject("message").getString("type")) && (key == null
					|| key.equals(message.getString("eventId")) || key.equals(message.getString("accountId"))
					|| key.equals(message.getString("appId")) || key.equals(message.getString("serverHost")))) {
				found.add(message);
			}
		}
		return found;
	}
}
