package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK's app message content.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public byte[] fileData;
	public String extInfo;

	@Override
	public String toString() {
		return "extInfo=" + extInfo + " fileData=" + (fileData == null ? 0 : fileData.length) + " bytes";
	}
}
