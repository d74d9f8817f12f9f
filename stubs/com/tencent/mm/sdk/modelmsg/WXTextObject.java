// Stand-in for the WeChat SDK (no registry serves it): a text to share.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;

	public String toString() {
		return "text=" + text;
	}
}
