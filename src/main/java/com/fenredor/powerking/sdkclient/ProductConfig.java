/*
 * Reads xgAppId from the SDK settings, or an empty id when the key is absent.
 */
package com.fenredor.powerking.sdkclient;

public class ProductConfig {

	public static String getXgAppId() {
		return Util.getDataConfig("xgAppId", "");
	}
}
