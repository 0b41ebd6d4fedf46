/*
 * Fixed at construction. The constructor takes timestamp, id, type, which differs from the field
 * order, and the JSON keys are the field names.
 */
package com.fenredor.xgsdk.data.client.model.title;

/**
 * What a report message is: its type (such as "role.login"), when it was made, and an id.
 */
public class Message {
	private String type;
	private String timestamp;
	private String id;

	public Message(String timestamp, String id, String type) {
		this.timestamp = timestamp;
		this.id = id;
		this.type = type;
	}
}
