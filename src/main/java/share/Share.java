/*
 * Gives a static front over WeChatShare: init stores the Activity and sets up WeChat before any
 * share call, each share method passes its arguments through and returns WeChatShare's code, and
 * onDestroy drops both stored Activity references.
 */
package share;

import android.app.Activity;

public class Share {

	public static enum Platform
	{
		WeChat_FRIEND,
		WeChat_Moment
	}

	protected Share() {
	}
	
	static private Activity context;
	
	public static void init(Activity context){
		Share.context = context;

		WeChatShare.init(context);
	}
	
	public static void onPause() {
		
	}
	
	public static void onResume() {
		
	}

	public static void onDestroy() {
		WeChatShare.onDestroy();
		context = null;
	}
	
	/**
	 * The to argument uses WeChatShare.TO_FRIEND or TO_MOMENT; 0 means the request was sent.
	 */
	public static int shareText(int to, String text){
		return WeChatShare.shareText(to, text);
	}
	
	public static int shareImage(int to, String path){
		return WeChatShare.shareImage(to, path);
	}
	
	public static int shareApp(int to, String path, String title, String description, String extInfo){
		return WeChatShare.shareApp(to, path, title, description, extInfo);
	}
}
