/*
 * Extends RoleSignup, so a custom event can carry account and role fields as well as its id and
 * body.
 */
package com.fenredor.xgsdk.data.client.model;

public class CustomEvent extends RoleSignup {
	private String eventId;
	private String eventBody;

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setEventBody(String eventBody) {
		this.eventBody = eventBody;
	}
}
