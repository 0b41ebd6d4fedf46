/*
 * A static holder filled at start-up and read while messages are built. setContext must come
 * before getDeviceID and getNetwork, which dereference context, and deviceID must be set before
 * getDevice copies it. The factories give each message fresh Message, Server and Device parts,
 * while getNetwork, getIp and getTimestamp sample the device's state at call time.
 */
package com.fenredor.xgsdk.data.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenredor.powerking.sdkclient.XGSDKLog;
import com.fenredor.xgsdk.data.client.model.title.Device;
import com.fenredor.xgsdk.data.client.model.title.Message;
import com.fenredor.xgsdk.data.client.model.title.Server;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * The data SDK's shared state (ids, context, collect task) and the pieces every message is built
 * from.
 */
public class XGDataUtils {
	public static String deviceID;
	public static String appID;
	public static String appKey;
	public static String channelID;

	private static Context context;
	/**
	 * The one queue every report goes to; null until setDataCollect is called.
	 */
	private static DataCollectTask dataCollect;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		XGDataUtils.context = context;
	}

	public static DataCollectTask getDataCollect() {
		return dataCollect;
	}

	public static void setDataCollect(DataCollectTask dataCollect) {
		XGDataUtils.dataCollect = dataCollect;
	}

	public static String getTimestamp() {
		// Milliseconds since the epoch, as a decimal string.
		return String.valueOf(System.currentTimeMillis());
	}

	public static Message getMessage(String timestamp, String id, String type) {
		return new Message(timestamp, id, type);
	}

	/**
	 * Keeps the Server constructor's channel-first order; swapping the arguments would put the app
	 * id under channelId.
	 */
	public static Server getServer(String channelID, String appID) {
		return new Server(channelID, appID);
	}

	public static Device getDevice() {
		Device device = new Device();
		// Copies deviceID as it is now; a null id is left out of the serialized device.
		device.setDeviceId(deviceID);
		return device;
	}

	/**
	 * An id generated on first use and kept in the app's preferences, so it stays the same on
	 * this device.
	 */
	public static String getDeviceID() {
		SharedPreferences prefs = context.getSharedPreferences("xgsdk_data", Context.MODE_PRIVATE);
		String id = prefs.getString("deviceId", null);
		// Only the first call on a device generates an id. commit writes synchronously, so the id
		// is stored before it is returned.
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("deviceId", id).commit();
		}
		return id;
	}

	/**
	 * "wifi", "mobile" or "none".
	 */
	public static String getNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		// Any connected type other than Wi-Fi, ethernet included, is reported as "mobile".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/**
	 * This device's first IPv4 address outside loopback, or "" when it has none.
	 */
	public static String getIp() {
		try {
			// Interfaces and addresses are taken in the order the system lists them. IPv6
			// addresses are skipped, so a device with only IPv6 gets the empty result.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any failure while listing is logged and falls through to the empty result.
			logE("no address", e);
		}
		return "";
	}

	public static void logD(String msg) {
		XGSDKLog.logD(msg);
	}

	public static void logE(String msg, Throwable e) {
		XGSDKLog.logE(msg, e);
	}
}
