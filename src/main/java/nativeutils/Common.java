/*
 * Holds the channel id that AppActivity passes to deviceConnect.
 */
package nativeutils;

public class Common {
	/**
	 * Channel of this Xiaomi build, reported to every analytics and data SDK.
	 */
	public static final String CHANNEL_ID = "xiaomi";
}
