/*
 * Loads the SDK settings once, when the class is first used, and answers each lookup from them
 * with a per-key default.
 */
package com.fenredor.powerking.sdkclient;

import java.io.InputStream;
import java.util.Properties;

public class Util {
	/**
	 * The SDK's settings, xgsdk_data.properties on the class path, loaded once.
	 */
	private static final Properties config = new Properties();

	static {
		// A missing file makes load throw; the error is logged, config stays empty, and every
		// lookup returns its default.
		try {
			InputStream in = Util.class.getClassLoader().getResourceAsStream("xgsdk_data.properties");
			config.load(in);
			in.close();
		} catch (Exception e) {
			XGSDKLog.logE("xgsdk_data.properties not read", e);
		}
	}

	public static boolean strIsEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String getDataConfig(String key, String defaultValue) {
		return config.getProperty(key, defaultValue);
	}
}
