// Stand-in for the WeChat SDK (no registry serves it): WeChat counts as installed when the
// package com.tencent.mm is, and sendReq hands nothing on but prints and keeps each request.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	/** Every request sent, in order. */
	public static final List<BaseReq> sent = new ArrayList<>();

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			// Always true here; the SDK's registers with WeChat.
			public boolean registerApp(String appId) {
				return true;
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			// Install check only; the SDK's also checks WeChat's version.
			public boolean isWXAppSupportAPI() {
				return isWXAppInstalled();
			}

			public boolean sendReq(BaseReq req) {
				sent.add(req);
				System.out.println("WeChat " + req);
				return true;
			}
		};
	}
}
