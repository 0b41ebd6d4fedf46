package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK's text content.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {
	/**
	 * Set by hand; the WeChat SDK has a WXTextObject(String) constructor.
	 */
	public String text;

	@Override
	public String toString() {
		return "text=" + text;
	}
}
