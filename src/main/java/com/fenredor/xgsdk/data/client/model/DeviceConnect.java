/*
 * Adds ad to the common fields of a connect report.
 */
package com.fenredor.xgsdk.data.client.model;

public class DeviceConnect extends Basic {
	private String ad;

	public void setAd(String ad) {
		this.ad = ad;
	}
}
