/*
 * A lazily kept singleton that sends shares by kind to an IShare it gets afresh from
 * YX_APIManage.Create on every call; kinds other than 1 to 3 send nothing.
 */
package com.dstars.wechat;

import android.content.Context;

import com.raldero.android.api.YX_APIManage;
import com.util.IShare;

/**
 * Shares by kind, in IShare's numbering: 1 text, 2 image, 3 web page. It sends through the
 * plugin's IShare methods; type is the scene as they take it.
 */
public class WeChatControlor {
	private static WeChatControlor _ins;

	/**
	 * The context argument is not used.
	 */
	public static WeChatControlor getInstance(Context context) {
		if (_ins == null) {
			_ins = new WeChatControlor();
		}
		return _ins;
	}

	/** filePath is the image for kind 2 and also its thumbnail; for kind 3 it is the thumbnail. */
	public void share(int shareType, int type, String title, String filePath, String url,
			String description) {
		IShare share = YX_APIManage.Create(YX_APIManage.App_ID);
		switch (shareType) {
		case 1:
			share.ShareText(title, type);
			break;
		case 2:
			// The final 0 is the callback id that a failed image share reports to the game.
			share.ShareImage(filePath, filePath, type, 0);
			break;
		case 3:
			share.ShareWebPage(url, title, description, filePath, type);
			break;
		}
	}
}
