// Stand-in for the WeChat SDK (no registry serves it): a shared message and its media object.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
	/** Text, image or web page; toString gives its kind and fields. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public IMediaObject mediaObject;
	/** The thumbnail as PNG bytes. */
	public byte[] thumbData;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap thumb) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
		thumbData = out.toByteArray();
	}

	public String toString() {
		return "title=" + title + " description=" + description + " thumb="
				+ (thumbData == null ? 0 : thumbData.length) + "B " + mediaObject;
	}
}
