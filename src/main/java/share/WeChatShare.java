/*
 * Sends text, image and app-extension messages to WeChat through its SDK, either to a chat session
 * or to Moments. init creates the static IWXAPI handle that every share method reads, so it must
 * run first. Each share method starts with isSupport and returns its nonzero error code, or builds
 * a WXMediaMessage, wraps it in a SendMessageToWX.Req and returns 0 once sendReq is called. The
 * result of sendReq is not checked, so 0 means only that the request was handed over.
 */
package share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import nativeutils.Util;

public class WeChatShare {

	private final static String TAG = "share.WeChatShare";
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * Any value other than TO_MOMENT, not just TO_FRIEND, is sent to a chat session.
	 */
	public static final int TO_FRIEND = 0;
	public static final int TO_MOMENT = 1;
	private static final int THUMB_SIZE = 200;

	private static Activity context;
	private static IWXAPI api;

	/**
	 * Codes returned by the share methods; 0 is kept for success, so these start at 1.
	 */
	private final static int ERROR_INIT_FAILED = 0x01;
	private static final int ERROR_NO_APPLICATION = 0x02;
	private static final int ERROR_LOW_VERSION = 0x03;
	private static final int ERROR_FILE_NOT_FOUND = 0x04;

	private static final String SDCARD_ROOT = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	public static void init(Activity context) {
		WeChatShare.context = context;

		api = WXAPIFactory.createWXAPI(context, APP_ID, true);

		// The handle stays assigned even when WeChat is missing; isSupport checks installation
		// again on every share, so registration can be skipped here.
		if (api == null || !api.isWXAppInstalled()) {
			return;
		}

		api.registerApp(APP_ID);
	}

	public static void onDestroy() {
		WeChatShare.context = null;
	}

	public static int shareText(int to, String text) {
		int ret = isSupport(to);
		if (ret != 0) {
			return ret;
		}

		WXTextObject textObj = new WXTextObject();
		textObj.text = text;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text");
		req.message = msg;
		req.scene = (to == TO_MOMENT) ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
		return 0;
	}

	public static int shareImage(int to, String path) {
		int ret = isSupport(to);
		if (ret != 0) {
			return ret;
		}
		
		File file = new File(path);
		if (!file.exists()) {
			return ERROR_FILE_NOT_FOUND;
		}

		// The image is copied to one fixed file in external storage, which each call deletes and
		// rewrites, and WeChat is pointed at that copy.
		File outFile = new File(SDCARD_ROOT + "/shareImg.jpg");
		if (outFile.exists()) {
			outFile.delete();
		}
		try {
			outFile.createNewFile();
			InputStream fromStream = new FileInputStream(file);
			OutputStream toStream = new FileOutputStream(outFile);
			byte[] bt = new byte[1024];
			int c;
			// read returns -1 at end of stream, so the loop copies 1024-byte chunks until then.
			while ((c = fromStream.read(bt)) > 0) {
				toStream.write(bt, 0, c); // 将内容写到新文件当中
			}
			toStream.close();
			fromStream.close();

		} catch (Exception e) {
			e.printStackTrace();
			// Any I/O failure while copying is reported with the same code as a missing file.
			return ERROR_FILE_NOT_FOUND;
		}

		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(outFile.getAbsolutePath());
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// The thumbnail is decoded from the source path, not from the copy.
		Bitmap bmp = BitmapFactory.decodeFile(path);
		// A file that can't be decoded as an image is reported as a missing one too.
		if (bmp == null) {
			return ERROR_FILE_NOT_FOUND;
		}
		// Scales to exactly 200 by 200, so a non-square image is stretched; the full bitmap is
		// recycled once the thumbnail exists.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
				THUMB_SIZE, true);
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = (to == TO_MOMENT) ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);

		return 0;
	}

	public static int shareApp(int to, String icon, String title,
			String description, String extInfo) {
		int ret = isSupport(to);
		if (ret != 0) {
			return ret;
		}
		
		WXAppExtendObject appdata = new WXAppExtendObject();

		// icon must not be null; an empty string means no file data and no thumbnail.
		if (!icon.equals("")) {
			appdata.fileData = Util.readFromFile(icon, 0, -1);
		}
		appdata.extInfo = extInfo;

		WXMediaMessage msg = new WXMediaMessage();

		if (!icon.equals(""))
			msg.setThumbImage(Util.extractThumbNail(icon, 150, 150, true));

		msg.title = title;
		msg.description = description;
		msg.mediaObject = appdata;
		// Failures while building or sending the request are only logged, and the method still
		// returns 0.
		try {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("appdata");
			req.message = msg;
			req.scene = (to == TO_MOMENT) ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}

		return 0;
	}

	/**
	 * Tags a request with its type plus the current time in milliseconds, e.g. "img" and 1234 give
	 * "img1234".
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Checks run in order: missing handle, then WeChat not installed, then, only for Moments, the
	 * WeChat API level; a chat session needs no version check.
	 */
	private static int isSupport(int to) {
		if (api == null) {
			return ERROR_INIT_FAILED;
		}
		if (!api.isWXAppInstalled()) {
			return ERROR_NO_APPLICATION;
		}

		if (to == TO_MOMENT) {
			// Moments sharing needs a minimum WeChat API level
			if (api.getWXAppSupportAPI() < 0x21020001) {
				return ERROR_LOW_VERSION;
			}
		}
		return 0;
	}
}
