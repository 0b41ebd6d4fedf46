/*
 * Ping reads serverHost and fills delay and lost. Because those two are primitives, they always
 * appear in the JSON, so an unfilled message shows 0 and 0.
 */
package com.fenredor.xgsdk.data.client.model;

public class NetworkDelay extends Basic {
	private String serverHost;
	/** Average delay in ms of the answered tries, -1 when none answered. */
	private long delay;
	/** Tries without an answer. */
	private int lost;

	public String getServerHost() {
		return serverHost;
	}

	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public void setLost(int lost) {
		this.lost = lost;
	}
}
