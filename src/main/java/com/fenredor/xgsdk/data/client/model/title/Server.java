/*
 * appId and channelId arrive at construction, channelId first. setServer fills only serverId,
 * which stays out of the JSON until it is set.
 */
package com.fenredor.xgsdk.data.client.model.title;

/**
 * The game and channel a message belongs to, and the game server the role plays on.
 */
public class Server {
	private String appId;
	private String channelId;
	private String serverId;

	public Server(String channelId, String appId) {
		this.channelId = channelId;
		this.appId = appId;
	}

	public void setServer(String serverId) {
		this.serverId = serverId;
	}
}
