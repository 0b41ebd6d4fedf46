/*
 * Carries exactly AccountLogin's fields, with none of its own.
 */
package com.fenredor.xgsdk.data.client.model;

public class AccountLogout extends AccountLogin {
}
