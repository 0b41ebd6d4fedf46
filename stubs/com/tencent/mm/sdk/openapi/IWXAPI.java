package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the old WeChat SDK's API, which no registry serves.
 */
public interface IWXAPI {
	/**
	 * The WeChat SDK's IWXAPI also has handleIntent and openWXApp.
	 */
	boolean isWXAppInstalled();

	int getWXAppSupportAPI();

	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
