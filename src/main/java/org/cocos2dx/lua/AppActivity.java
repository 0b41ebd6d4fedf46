/*
 * onCreate starts the analytics and share helpers, then the data agent, which needs its activity
 * set before deviceConnect sends the first report. Each resume and pause is forwarded to analytics
 * and the agent and flips isRunAppActivity, so the flag is true only while the activity is in the
 * foreground.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenredor.powerking.sdkclient.ProductConfig;
import com.fenredor.xgsdk.data.client.XGSDKDataAgentImpl;

import analytics.AnalyticsUtil;
import nativeutils.Common;
import share.Share;

/**
 * The launcher activity. The engine's view is not part of this shell; the activity sets the SDKs
 * going and tells AppService whether the game is in the foreground.
 */
public class AppActivity extends Activity {
	public static boolean isRunAppActivity = false;

	private XGSDKDataAgentImpl dataAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsUtil.init(this);
		Share.init(this);
		dataAgent = new XGSDKDataAgentImpl();
		dataAgent.setActivity(this);
		// An empty device id lets the agent generate one.
		dataAgent.deviceConnect(ProductConfig.getXgAppId(), "", Common.CHANNEL_ID, "", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		isRunAppActivity = true;
		// Called on every resume; startService on a running service just delivers another start
		// command.
		startService(new Intent(this, AppService.class));
		AnalyticsUtil.onResume();
		dataAgent.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isRunAppActivity = false;
		AnalyticsUtil.onPause();
		dataAgent.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Share.onDestroy();
		AnalyticsUtil.onDestroy();
	}
}
