/*
 * Adds the account fields. Basic serializes by field, so accountId and accountName are the JSON
 * keys, and renaming a field changes the message.
 */
package com.fenredor.xgsdk.data.client.model;

/**
 * Also the base of every message that names the account.
 */
public class AccountLogin extends Basic {
	private String accountId;
	private String accountName;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
