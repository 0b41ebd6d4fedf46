/*
 * Carries exactly RoleSignup's fields, with none of its own.
 */
package com.fenredor.xgsdk.data.client.model;

public class RoleLogout extends RoleSignup {
}
