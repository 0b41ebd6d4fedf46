/*
 * Holds the fields every report shares and turns any subclass into its JSON message. Setters fill
 * the fields, and toString serializes the whole object, subclass fields included.
 */
package com.fenredor.xgsdk.data.client.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.fenredor.xgsdk.data.client.model.title.Device;
import com.fenredor.xgsdk.data.client.model.title.Message;
import com.fenredor.xgsdk.data.client.model.title.Server;

/**
 * Fields every report message carries. toString() is the JSON message: the fields of the class
 * and its bases, unset ones left out.
 */
public class Basic {
	/**
	 * Field-based config: fastjson reads the private fields directly rather than through getters.
	 * Setter-only fields still appear, field names are the JSON keys, and nested Message, Server
	 * and Device are written the same way. Null fields are skipped, but primitives such as
	 * NetworkDelay's delay and lost are always written, as 0 when never set.
	 */
	private static final SerializeConfig FIELDS = new SerializeConfig(true);

	private String appId;
	private Message message;
	private Server server;
	private String clientIp;
	private String network;
	private Device device;
	private String deviceId;
	private String timestamp;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public void setServer(Server server) {
		this.server = server;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this, FIELDS);
	}
}
