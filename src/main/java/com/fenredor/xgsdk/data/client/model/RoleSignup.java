/*
 * Adds the role fields to the account fields. roleType and roleLevel have only setters, yet they
 * still reach the JSON because Basic serializes by field.
 */
package com.fenredor.xgsdk.data.client.model;

/**
 * Also the base of every message that names the role.
 */
public class RoleSignup extends AccountLogin {
	private String roleId;
	private String roleName;
	private String roleType;
	private String roleLevel;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
}
