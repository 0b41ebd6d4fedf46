/*
 * Adds a recharge's channel, currency and gold amounts to the account and role fields. Every
 * amount is a string written to the JSON as given, so "60" stays the string "60"; nothing here
 * parses or checks it.
 */
package com.fenredor.xgsdk.data.client.model;

public class RoleRecharge extends RoleSignup {
	private String rechargeChannel;
	private String currency;
	private String gold;
	private String bindingGold;
	private String curGold;
	private String curBindingGold;
	private String totalBindingGold;

	public void setRechargeChannel(String rechargeChannel) {
		this.rechargeChannel = rechargeChannel;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public void setBindingGold(String bindingGold) {
		this.bindingGold = bindingGold;
	}

	public void setCurGold(String curGold) {
		this.curGold = curGold;
	}

	public void setCurBindingGold(String curBindingGold) {
		this.curBindingGold = curBindingGold;
	}

	public void setTotalBindingGold(String totalBindingGold) {
		this.totalBindingGold = totalBindingGold;
	}
}
