/*
 * Declares the reports a game makes, one method per event, plus lifecycle hooks. AppActivity sets
 * the activity first and calls deviceConnect before any other report. onPause and onResume mirror
 * the activity's own, and the tests expect sending to be held between them.
 */
package com.fenredor.xgsdk.data.client;

import android.app.Activity;

/**
 * What the game reports to the XG data service; XGSDKDataAgentImpl does the reporting.
 */
public abstract class XGSDKDataAgent {
	protected Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public abstract void deviceConnect(String appId, String appKey, String channelID, String deviceID,
			String others);

	public abstract void roleSignup(String accountId, String accountName, String serverId, String serverName,
			String roleId, String roleName, String roleType);

	public abstract void roleLogin(String accountId, String accountName, String serverId, String serverName,
			String roleId, String roleName, String roleType, String roleLevel);

	public abstract void accountLogin(String accountId, String accountName);

	public abstract void accountLogout(String accountId, String accountName);

	public abstract void roleLogout(String accountId, String accountName, String roleId, String roleName,
			String roleType, String roleLevel);

	public abstract void roleRecharge(String accountId, String accountName, String roleId, String roleName,
			String roleType, String roleLevel, String rechargeChannel, String currency, String gold,
			String bindingGold, String curGold, String curBindingGold, String totalBindingGold);

	public abstract void customEvent(String eventId, String eventBody);

	public abstract void collectErrorsNeed();

	public abstract void ping(String host);

	public abstract void onPause();

	public abstract void onResume();
}
