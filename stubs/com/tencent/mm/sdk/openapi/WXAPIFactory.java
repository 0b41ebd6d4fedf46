package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Stand-in for the old WeChat SDK, which no registry serves; WeChat itself is another app. It asks
 * the package manager about WeChat (com.tencent.mm) and logs each request under the tag WXAPI
 * instead of handing it to WeChat.
 */
public class WXAPIFactory {
	private static final String TAG = "WXAPI";

	/**
	 * checkSignature is ignored, while the WeChat SDK uses it to decide whether to verify WeChat's
	 * signature.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private PackageInfo weChat() {
				try {
					return context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			public boolean isWXAppInstalled() {
				return weChat() != null;
			}

			@Override
			public int getWXAppSupportAPI() {
				PackageInfo info = weChat();
				return info == null ? 0 : info.versionCode;
			}

			@Override
			public boolean registerApp(String id) {
				Log.i(TAG, "registerApp " + id);
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				WXMediaMessage msg = req.message;
				Log.i(TAG, "sendReq transaction=" + req.transaction + " scene=" + req.scene + " type="
						+ msg.mediaObject.getClass().getSimpleName() + " " + msg.mediaObject + " title=" + msg.title
						+ " description=" + msg.description + " thumb="
						+ (msg.thumbData == null ? 0 : msg.thumbData.length) + " bytes");
				// Always true, unlike the WeChat SDK, which returns false when checkArgs fails.
				return true;
			}
		};
	}
}
