/*
 * Reads the model and OS release from Build at construction; only deviceId is set afterwards, by
 * XGDataUtils.getDevice.
 */
package com.fenredor.xgsdk.data.client.model.title;

import android.os.Build;

/**
 * The phone a message comes from.
 */
public class Device {
	private String deviceId;
	private String model = Build.MODEL;
	private String os = "android " + Build.VERSION.RELEASE;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
