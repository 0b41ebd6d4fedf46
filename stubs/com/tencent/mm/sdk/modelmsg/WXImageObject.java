package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK's image content.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	/**
	 * Only imagePath; the WeChat SDK class also has imageData.
	 */
	public String imagePath;

	public void setImagePath(String path) {
		imagePath = path;
	}

	@Override
	public String toString() {
		return "imagePath=" + imagePath;
	}
}
