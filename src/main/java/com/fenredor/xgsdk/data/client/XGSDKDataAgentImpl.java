/*
 * Turns game and device events into analytics records and hands each one, as a string, to a shared
 * background collection task. Every public event method first runs init, which lazily builds the
 * shared server and device descriptions, resolves the device and app ids, and starts the
 * collection task once. Next it fills one static, reused model object, serializes it with toString
 * and passes the text to collect. The static server, device and roleLogin objects are shared state
 * across events. A role login's account and role ids later label custom events, and a serverId
 * passed to roleSignup or roleLogin changes the server attached to all later records.
 */
package com.fenredor.xgsdk.data.client;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenredor.powerking.sdkclient.Ping;
import com.fenredor.powerking.sdkclient.ProductConfig;
import com.fenredor.powerking.sdkclient.Util;
import com.fenredor.powerking.sdkclient.XGSDKLog;
import com.fenredor.xgsdk.data.client.model.AccountLogin;
import com.fenredor.xgsdk.data.client.model.AccountLogout;
import com.fenredor.xgsdk.data.client.model.Basic;
import com.fenredor.xgsdk.data.client.model.CustomEvent;
import com.fenredor.xgsdk.data.client.model.DeviceConnect;
import com.fenredor.xgsdk.data.client.model.NetworkDelay;
import com.fenredor.xgsdk.data.client.model.RoleLogin;
import com.fenredor.xgsdk.data.client.model.RoleLogout;
import com.fenredor.xgsdk.data.client.model.RoleRecharge;
import com.fenredor.xgsdk.data.client.model.RoleSignup;
import com.fenredor.xgsdk.data.client.model.title.Device;
import com.fenredor.xgsdk.data.client.model.title.Message;
import com.fenredor.xgsdk.data.client.model.title.Server;
import com.fenredor.xgsdk.data.common.Constrains;
import com.fenredor.xgsdk.data.common.CrashReportHandler;
import com.fenredor.xgsdk.data.common.DataCollectTask;
import com.fenredor.xgsdk.data.common.DumpCollector;
import com.fenredor.xgsdk.data.common.XGDataUtils;

import java.io.File;

public class XGSDKDataAgentImpl extends XGSDKDataAgent implements Constrains {

	/**
	 * Created on the first init from the channel and app ids then held, so later changes to those
	 * ids do not rebuild it; roleSignup and roleLogin change its server id in place.
	 */
	private static Server server;

	private static Device device;

	/**
	 * Also read by event for account and role ids, so a custom event carries whichever role last
	 * logged in, or the values event filled in itself.
	 */
	private static RoleLogin roleLogin = new RoleLogin();

	private static AccountLogin accountLogin = new AccountLogin();

	private static AccountLogout accountLogout = new AccountLogout();

	private static DeviceConnect connect = new DeviceConnect();

	private static RoleLogout roleLogout = new RoleLogout();

	private static RoleRecharge recharge = new RoleRecharge();

	private static CustomEvent customEvent = new CustomEvent();

	private static RoleSignup roleSignup=new RoleSignup();

	private static NetworkDelay networkDelay=new NetworkDelay();

	@Override
	public void deviceConnect(final String appId, final String appKey, final String channelID, final String deviceID,
			final String others) {
		try {
			XGDataUtils.logD("start :" + "appid=" + appId + ",channelID=" + channelID
					+ ",deviceID=" + deviceID + ",others=" + others);
			XGDataUtils.deviceID = deviceID;
			XGDataUtils.appID = appId;
			XGDataUtils.appKey=appKey;
			XGDataUtils.channelID=channelID;
			init();

			connect.setServer(server);
			connect.setDevice(device);

			String timestamp = XGDataUtils.getTimestamp();
			Message message = XGDataUtils.getMessage(timestamp, "", "device.connect");
			connect.setMessage(message);
			connect.setAppId(appId);
			connect.setNetwork(XGDataUtils.getNetwork());
			connect.setClientIp(XGDataUtils.getIp());
			connect.setTimestamp(timestamp);
			connect.setAd("");

			final String msg = connect.toString();
			XGSDKLog.logD("start end..." + msg);
			XGDataUtils.getDataCollect().collect(msg);
		} catch (Throwable e) {
			XGSDKLog.logE(e.getMessage(), e);
		}
	}

	/**
	 * Runs at the start of nearly every event and is repeat-safe: each step only acts when its
	 * value is still null or empty.
	 */
	private static void init() {
		if (null == server) {
			// 填入渠道ID
			server = XGDataUtils.getServer(XGDataUtils.channelID, XGDataUtils.appID);
		}
		if (null == device) {
			device = XGDataUtils.getDevice();
		}

		// Catches both an empty id and the literal text "null"; only on this path is the device
		// object given the fetched id and crash reporting enabled.
		if (Util.strIsEmpty(XGDataUtils.deviceID) || XGDataUtils.deviceID.equalsIgnoreCase("null")) {
			XGDataUtils.deviceID = XGDataUtils.getDeviceID();
			device.setDeviceId(XGDataUtils.deviceID);
			enableCrashReport(XGDataUtils.getContext());
			XGDataUtils.logD("deviceID=" + XGDataUtils.deviceID);

		}

		if (Util.strIsEmpty(XGDataUtils.appID)) {
			XGDataUtils.appID = ProductConfig.getXgAppId();
		}

		// If the task constructor throws, nothing is stored, so the next init tries again; if only
		// startTask fails, the task stays stored and is not started again here.
		if (XGDataUtils.getDataCollect() == null) {
			try {
				// （此处）开始线程
				XGDataUtils.setDataCollect(new DataCollectTask(XGDataUtils.getContext()));// 上报数据等等
				XGDataUtils.getDataCollect().startTask();
			} catch (Throwable e) {
				XGDataUtils.logE("start data collect failed", e);
			}
		}
	}


	@Override
	public void roleSignup(String accountId, String accountName, String serverId, String serverName, String roleId,
			String roleName, String roleType) {
		init();
		// Sets the server id on the shared server object, which every other record also
		// references, so later events report this server too.
		server.setServer(serverId);
		String timestamp = XGDataUtils.getTimestamp();
		Message message = XGDataUtils.getMessage(timestamp, "", "role.signup");
		roleSignup.setDeviceId(device.getDeviceId());
		roleSignup.setMessage(message);
		roleSignup.setAccountId(accountId);
		roleSignup.setAccountName(accountName);
		roleSignup.setAppId(XGDataUtils.appID);
		roleSignup.setClientIp(XGDataUtils.getIp());
		roleSignup.setTimestamp(timestamp);
		roleSignup.setRoleId(roleId);
		roleSignup.setRoleName(roleName);
		roleSignup.setRoleType(roleType);
		roleSignup.setNetwork(XGDataUtils.getNetwork());
		roleSignup.setServer(server);
		final String msg = roleSignup.toString();
		XGDataUtils.getDataCollect().collect(msg);
		XGDataUtils.logD("roleSignup end..." + msg);
	}

	@Override
	public void roleLogin(String accountId, String accountName, String serverId, String serverName, String roleId,
			String roleName, String roleType, String roleLevel) {
		XGDataUtils.logD("roleLogin :" + "accountId=" + accountId + ",roleId=" + roleId + ",roleName=" + roleName
				+ ",others=");
		init();
		// The shared server is attached after its id is set, so this record and later ones report
		// serverId.
		server.setServer(serverId);
		roleLogin.setDevice(device);
		roleLogin.setServer(server);

		String timestamp = XGDataUtils.getTimestamp();
		Message message = XGDataUtils.getMessage(timestamp, "", "role.login");
		roleLogin.setMessage(message);
		roleLogin.setAccountId(accountId);
		roleLogin.setAccountName(accountName);
		roleLogin.setRoleId(roleId);
		roleLogin.setRoleName(roleName);
		roleLogin.setRoleType(roleType);
		roleLogin.setRoleLevel(roleLevel);
		roleLogin.setAppId(XGDataUtils.appID);
		roleLogin.setTimestamp(timestamp);
		roleLogin.setClientIp(XGDataUtils.getIp());

		final String msg = roleLogin.toString();
		XGDataUtils.getDataCollect().collect(msg);
		XGDataUtils.logD("roleLogin end..." + msg);
		// Flag is raised only after the login record is queued; roleLogout lowers it again.
		XGDataUtils.getDataCollect().setEnterGame(true);

	}

	@Override
	public void accountLogin(String accountId, String accountName) {

		// setBasic runs init itself, so no separate init call is needed before using device,
		// server or the task.
		setBasic(accountLogin, "account.login");
		accountLogin.setAccountId(accountId);
		accountLogin.setAccountName(accountName);

		final String msg = accountLogin.toString();
		XGDataUtils.getDataCollect().collect(msg);
		XGDataUtils.logD("accountLogin end..." + msg);

	}

	@Override
	public void accountLogout(String accountId, String accountName) {
		init();
		setBasic(accountLogout, "account.logout");
		accountLogout.setAccountId(accountId);
		accountLogout.setAccountName(accountName);

		final String msg = accountLogout.toString();
		XGDataUtils.getDataCollect().collect(msg);
		XGDataUtils.logD("accountLogout end..." + msg);

	}

	@Override
	public void roleLogout(String accountId, String accountName, String roleId, String roleName, String roleType,
			String roleLevel) {
		// The timestamp is taken before init, so message and record time come from the call's
		// start even if init has to start the task.
		String timestamp = XGDataUtils.getTimestamp();
		Message message = XGDataUtils.getMessage(timestamp, "", "role.logout");
		roleLogout.setMessage(message);
		init();

		roleLogout.setDeviceId(device.getDeviceId());
		roleLogout.setServer(server);
		roleLogout.setAccountId(accountId);
		roleLogout.setAccountName(accountName);
		roleLogout.setAppId(XGDataUtils.appID);
		roleLogout.setRoleId(roleId);
		roleLogout.setRoleName(roleName);
		roleLogout.setRoleType(roleType);
		roleLogout.setRoleLevel(roleLevel);
		roleLogout.setTimestamp(timestamp);
		final String msg = roleLogout.toString();
		XGDataUtils.getDataCollect().collect(msg);
		XGDataUtils.logD("roleLogout end..." + msg);
		// Pairs with the true set in roleLogin, marking that no role is in the game.
		XGDataUtils.getDataCollect().setEnterGame(false);

	}

	@Override
	public void roleRecharge(String accountId, String accountName, String roleId, String roleName, String roleType,
			String roleLevel, String rechargeChannel, String currency, String gold, String bindingGold,
			String curGold, String curBindingGold, String totalBindingGold) {
		// As in roleLogout, time and message are fixed before init runs.
		String timestamp = XGDataUtils.getTimestamp();
		Message message = XGDataUtils.getMessage(timestamp, "", "role.recharge");
		recharge.setMessage(message);

		init();
		recharge.setDeviceId(device.getDeviceId());
		recharge.setServer(server);
		recharge.setAppId(XGDataUtils.appID);
		recharge.setAccountId(accountId);
		recharge.setAccountName(accountName);
		recharge.setRoleId(roleId);
		recharge.setRoleName(roleName);
		recharge.setRoleType(roleType);
		recharge.setRoleLevel(roleLevel);
		recharge.setRechargeChannel(rechargeChannel);
		recharge.setCurrency(currency);
		recharge.setGold(gold);
		recharge.setBindingGold(bindingGold);
		recharge.setCurGold(curGold);
		recharge.setCurBindingGold(curBindingGold);
		recharge.setTotalBindingGold(totalBindingGold);
		recharge.setTimestamp(timestamp);

		final String msg = recharge.toString();
		XGDataUtils.getDataCollect().collect(msg);
		XGDataUtils.logD("roleRecharge end..." + msg);

	}

    @Override
    public void customEvent(String eventId, String eventBody) {
        event(eventId, eventBody);
	}

	/**
	 * Static so it can be called without an instance; it still relies on init and the shared
	 * roleLogin for account and role fields.
	 */
	public static void event(String eventId, String eventBody) {
		init();
		XGSDKLog.logD("eventId=" + eventId+",eventBody"+eventBody);
		// Account fields are taken from the JSON body only while no account is known. For example,
		// before any role login, body {"accountId":"a1","accountName":"n1"} sets a1 and n1 on
		// roleLogin, and later events reuse them.
		if (Util.strIsEmpty(roleLogin.getAccountId())) {
			if (Util.strIsEmpty(eventBody)) {
				XGSDKLog.logD("event error:" + roleLogin);
			} else {
				try {
					// A body that is not a JSON object makes parsing throw; that is caught and
					// logged, and the account stays empty.
					JSONObject jObject = JSON.parseObject(eventBody);
					String accountId = jObject.getString("accountId");
					roleLogin.setAccountId(accountId);

					String accountName = jObject.getString("accountName");
					roleLogin.setAccountName(accountName);
				} catch (Exception e) {
					XGSDKLog.logD("event id:" + eventId + "eventBody error:" + eventBody);
				}
			}
		}
		// The "N/A" defaults are written into roleLogin itself, so once set the body is no longer
		// read for an account on later custom events.
		if (Util.strIsEmpty(roleLogin.getAccountId())) {
			roleLogin.setAccountId("N/A");
		}
		if (Util.strIsEmpty(roleLogin.getRoleId())) {
			roleLogin.setRoleId("N/A");
		}
		String timestamp = XGDataUtils.getTimestamp();
		Message message = XGDataUtils.getMessage(timestamp, "", "custom.event");
		customEvent.setMessage(message);
		customEvent.setDevice(device);
		customEvent.setServer(server);

		customEvent.setAppId(XGDataUtils.appID);
		customEvent.setEventId(eventId);
		customEvent.setEventBody(eventBody);
		customEvent.setAccountId(roleLogin.getAccountId());
		customEvent.setAccountName(roleLogin.getAccountName());
		customEvent.setNetwork(XGDataUtils.getNetwork());
		customEvent.setRoleId(roleLogin.getRoleId());
		customEvent.setRoleName(roleLogin.getRoleName());
		customEvent.setTimestamp(timestamp);
		customEvent.setClientIp(XGDataUtils.getIp());

		final String msg = customEvent.toString();
		XGDataUtils.getDataCollect().collect(msg);
		XGDataUtils.logD("customEvent end..." + msg);

	}

	@Override
	public void collectErrorsNeed() {
	}

	/**
	 * Crash reporting stays off unless data config key openCrash is exactly "1"; the default is
	 * "0".
	 */
	private static void enableCrashReport(Context context) {
		String openCrash = Util.getDataConfig("openCrash", "0");
		XGDataUtils.logD("openCrash is " + openCrash);
		if ("1".equals(openCrash)) {
			try {
				XGDataUtils.logD("enable crashReport start...");
				new CrashReportHandler(context);
				// A directory named xgsdk_bi under the app's private files area holds the native
				// dump output and is created if absent.
				File cacheFile = context.getFileStreamPath("xgsdk_bi");
				if (!cacheFile.exists()) {
					cacheFile.mkdirs();
				}

				XGDataUtils.logD("cache file folder path is: " + cacheFile.getAbsolutePath());
				// The native library must load before the DumpCollector is used. Any failure,
				// including a missing library, is caught, logged as a warning and leaves the app
				// running.
				System.loadLibrary("xgsdk-dump-collector");
				DumpCollector collector = new DumpCollector();
				collector.init(cacheFile.getAbsolutePath());
				XGDataUtils.logD("enable crashReport end...");
			} catch (Throwable e) {
				XGSDKLog.logW(e.getMessage());
			}
		}
	}

	@Override
	public void ping(final String host) {
		// An empty host sends no record at all.
		if (Util.strIsEmpty(host)) {
			XGSDKLog.logD("server host is empty.");
		} else {
			XGDataUtils.logD("ping host:" + host);
			networkDelay.setServerHost(host);
			// Ping.ping fills the delay fields first. setBasic then adds the common fields without
			// touching them.
			Ping.ping(networkDelay);
			setBasic(networkDelay, "sys.network.delay");

			final String msg = networkDelay.toString();
			XGDataUtils.getDataCollect().collect(msg);
			XGDataUtils.logD("ping end..." + msg);
		}

	}

	@Override
	public void setActivity(Activity activity) {
		super.setActivity(activity);
		XGDataUtils.setContext(activity);
	}

	/**
	 * Fills the fields every record shares, after running init. Message and record get the same
	 * timestamp so the two cannot disagree.
	 */
	private void setBasic(Basic basic, String msgType) {
		init();
		String timestamp = XGDataUtils.getTimestamp();
		Message message = XGDataUtils.getMessage(timestamp, "", msgType);
		basic.setAppId(XGDataUtils.appID);
		basic.setMessage(message);
		basic.setServer(server);
		basic.setClientIp(XGDataUtils.getIp());
		basic.setNetwork(XGDataUtils.getNetwork());
		basic.setDevice(device);
		basic.setTimestamp(timestamp);
	}

	/**
	 * Checks for null because the collection task exists only after init has run; before that,
	 * pausing does nothing.
	 */
	@Override
	public void onPause() {
		if (XGDataUtils.getDataCollect() != null) {
			XGDataUtils.getDataCollect().setDaemon(true);
		}
	}

	/**
	 * Reverses the onPause setting, again only when a collection task already exists.
	 */
	@Override
	public void onResume() {
		if (XGDataUtils.getDataCollect() != null) {
			XGDataUtils.getDataCollect().setDaemon(false);
		}
	}
}
