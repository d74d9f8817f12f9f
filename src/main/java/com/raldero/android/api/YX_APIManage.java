/*
 * Bridges a Unity game to the WeChat open SDK on Android. Create makes one shared instance, which
 * registers an IWXAPI for the app id. The login, share and pay methods each build a request and
 * hand it to that API. Init runs again lazily from several entry points while isRegister is still
 * false, which is the case when WeChat is absent or too old. Results go back to Unity through
 * UnitySendMessage on the object name that YXAndroidPluginsInit stores in YX_Config, so that call
 * should come first; image-share failures go instead through NativeCallBack with the caller's cb
 * handle.
 */
package com.raldero.android.api;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.dstars.wechat.WeChatControlor;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.util.IShare;
import com.util.Util;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unity.plugins.callback.DelegateCShare;
import unity.plugins.callback.NativeCallBack;

public class YX_APIManage implements IShare {
	/**
	 * Shared by all callers and read by WxPay as the payment request's appId; Init registers with
	 * whatever value it holds at that moment.
	 */
	public static String App_ID = "";
	public static String callback_GameobjName = "";
	IWXAPI api;
	/**
	 * Set true only when Init finds WeChat installed and supporting the API; otherwise it stays
	 * false, so the next method that checks it runs Init again.
	 */
	boolean isRegister = false;
	private WeChatControlor WeChatControl;
	/**
	 * Runs Init at once, so creating the instance needs UnityPlayer.currentActivity to be set
	 * already.
	 */
	YX_APIManage(String app_id) {
		App_ID = "YOUR_WECHAT_APP_ID";
		Init();
	}

	int loginCallback = 0;
	int shareCallback = 0;
	int payCallback = 0;
	/**
	 * Lazily created single instance; the static Finish methods drop their data while it is still
	 * null.
	 */
	static YX_APIManage _ins;

	/**
	 * Later calls return the first instance unchanged, whatever argument they pass.
	 */
	public static YX_APIManage Create(String app_id) {
		if (_ins == null) {
			_ins = new YX_APIManage(app_id);
		}
		return _ins;
	}

	void Init() {
		// The true argument asks the SDK to check the app signature; registerApp must follow so
		// that WeChat accepts requests sent under this id.
		api = WXAPIFactory.createWXAPI(UnityPlayer.currentActivity, App_ID,
				true);
		api.registerApp(App_ID);

		WeChatControl = WeChatControlor.getInstance(UnityPlayer.currentActivity);

		// The version check only means something once the app is known to be installed; either
		// failure only logs, which leaves isRegister false.
		if (!api.isWXAppInstalled()) {
			Util.Log("您还没有安装微信,暂不支持此功能!");
		} else if (!api.isWXAppSupportAPI()) {
			Util.Log("你安装的微信版本过旧，请安装最新版微信！");
		} else {
			isRegister = true;
		}

	}

	/**
	 * Stores the callback object name that every later UnitySendMessage targets, then answers on
	 * the init-finished method with result 0 whether or not registration succeeded.
	 */
	public void YXAndroidPluginsInit(boolean isTest, String callBackGameObjName) {
		if (!isRegister) {
			App_ID = "YOUR_WECHAT_APP_ID";
			Init();			
		}
		YX_Config.CALLBACK_GAMEOBJNAME = callBackGameObjName;
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME,
				YX_Config.Resp_Method_InitFinsh, "{result:0}");
	}

	public void YX_WeiXinLogin() { // 微信登录
		if (!isRegister) {
			Init();
		}
		// The snsapi_userinfo scope asks for profile access, and the state string is returned with
		// the response so it can be matched to this request.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_login";
		// Nothing comes back here; LoginFinish is the method that forwards a login result to
		// Unity.
		api.sendReq(req);
	}

	/**
	 * Static, so code holding no reference can pass data unchanged to Unity's login callback.
	 */
	public static void LoginFinish(String data) {
		if (_ins == null) {
			return;
		}
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME,
				YX_Config.Resp_method_WeiXinLoginCallBack, data);

	}

	// 分享
	public void YX_WeiXinShare(int shareType, int type, String title,
			String filePath, String url, String description) {
		System.out.print(filePath);
		System.out.print(title);
		// Hands everything to WeChatControlor and, unlike the other share methods, does not check
		// isRegister first.
		WeChatControl.share(shareType, type, title, filePath, url, description);
	}

	@Override
	public void ShareText(String text, int type) {
		
		try {
			if (!isRegister) {
				Init();
			}
			WXTextObject textObject = new WXTextObject();
			textObject.text = text;
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObject;
			msg.description = text;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
			req.message = msg;
			// type is passed straight through as the SDK scene, whereas ShareImage and
			// ShareWebPage map 0 to a single chat and any other value to the timeline.
			req.scene = type;
			api.sendReq(req);
		} catch (Exception e) {
			Util.Log("微信分享文字失败!");
		}
	}

	@Override
	public void ShareImage(String img_path, String icon_path, int type, int cb) {
		try {

			if (!isRegister) {
				Init();
			}

			shareCallback = cb;
			File _file = new File(img_path);
			// A missing image file or an icon that will not decode both report -2 through the
			// native delegate with cb, and an exception reports -1; a successful send reports
			// nothing here.
			if (!_file.exists()) {
				NativeCallBack.CallDelegateCShare(
						DelegateCShare.DelegateInt, cb, -2);
				return;
			}

			WXImageObject imageObject = new WXImageObject();
			imageObject.setImagePath(img_path);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imageObject;

			Bitmap thumbBmp = BitmapFactory.decodeFile(icon_path);

			if (thumbBmp == null) {
				NativeCallBack.CallDelegateCShare(
						DelegateCShare.DelegateInt, cb, -2);
				return;
			}
			msg.setThumbImage(thumbBmp);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img"); // transaction字段用于唯一标识一个请求
			req.message = msg;
			// Example: type 0 sends to a single chat, while 1, 2 or -1 all go to the timeline.
			req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;

			api.sendReq(req);
		} catch (Exception e) {
			NativeCallBack.CallDelegateCShare(
					DelegateCShare.DelegateInt, cb, -1);
			Util.Log("微信分享图片失败!");
		}
	}

	@Override
	public void ShareWebPage(String url, String title, String des,
			String icon_path, int type) {
		try {
			if (!isRegister) {
				Init();
			}

			// 使用标准的微信接口
			WXWebpageObject webpageObject = new WXWebpageObject();
			// 设置跳转URL
			webpageObject.webpageUrl = url;

			// The constructor already attaches webpageObject, so the later mediaObject assignment
			// sets the same object again.
			WXMediaMessage msg = new WXMediaMessage(webpageObject);
			msg.title = title; // 标题
			msg.description = des;
			msg.mediaObject = webpageObject;

			Bitmap thumbBmp = BitmapFactory.decodeFile(icon_path);
			// Without a decodable thumbnail the share stops here with no log and no callback.
			if (thumbBmp == null) {
				return;
			}
			msg.setThumbImage(thumbBmp);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
			req.message = msg;
			req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;

			api.sendReq(req);
		} catch (Exception e) {
			Util.Log("微信分享网页失败!");
		}
	}
	@Override
	public void ShareGameRoom(String url, String title, String des,String roomid,String pwd, String icon_path,
			int type, int cb)
	{
		// Room id, password and cb are not used; a room share is an ordinary web-page share of
		// url.
		ShareWebPage(url, title, des, icon_path, type);
	}

	/**
	 * Joins the type tag and the current millisecond, for example "img" followed by the
	 * millisecond count; two calls with the same tag in the same millisecond get equal ids.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Forwards share results unchanged to Unity's share callback, once an instance exists.
	 */
	public static void ShareFinish(String data) {
		if (_ins == null) {
			return;
		}
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME,
				YX_Config.Resp_method_WeiXinShareCallBack, data);
	}

	@Override
	public void GamePay(String str)
	{
		
	}
	@Override
	public void YX_WeiXinPay(String jsonString) {
		JSONObject json;
		try {
			// Malformed JSON only prints a stack trace, and nothing is sent.
			json = new JSONObject(jsonString);
			WxPay(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void WxPay(JSONObject json) {
		// An order holding a retcode key is skipped without any message.
		if (json != null && !json.has("retcode")) {

			PayReq req = new PayReq();
			try {
				req.appId = App_ID;
				// partnerid, prepayid, noncestr, timestamp and sign are required; if any is
				// absent, getString throws before sendReq. extdata and packageValue fall back to
				// defaults.
				req.partnerId = json.getString("partnerid");
				req.prepayId = json.getString("prepayid");
				req.nonceStr = json.getString("noncestr");
				req.timeStamp = json.getString("timestamp");
				req.sign = json.getString("sign");
				req.extData = json.optString("extdata", "pay.example");
				req.packageValue = json.optString("packageValue", "Sign=WXPay");
				api.sendReq(req);
			} catch (JSONException e) {
				Util.Log("微信支付失败!");
			}

		}
	}

	public void Alipay(final JSONObject order_json,final int cb) {
		if (order_json != null && !order_json.has("retcode")) {
			try {

				String subject = order_json.getString("subject");
				String body = order_json.getString("body");
				String price = order_json.getString("price");
				String tradeNo = order_json.getString("tradeNo");
				String timeout = order_json.getString("timeout");
				String notifyUrl = order_json.getString("notifyUrl");
				String seller = order_json.getString("seller");
				String partner = order_json.optString("partner", "");
				String rsaPrivate = order_json.optString("rsa_private", "");
				String rsaPublic = order_json.optString("rsa_public", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Forwards pay results unchanged to Unity's pay callback, once an instance exists.
     */
    public static void PayFinish(String data){
    	if (_ins == null) {
			return;
		}
    	 UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, YX_Config.Resp_method_WeiXinPayCallBack, data);
    }
	/*
	 * randomType随机类型 createRandom(true,18) 只要数字 18位 createRandom(false,8) 数字和字母
	 * 8位
	 */
	public static String createRandom(boolean numberFlag, int length) {
		String retStr = "";
		// The letter part leaves out l and o in both lower and upper case.
		String strTable = numberFlag ? "1234567890" : "1234567890abcdefghijkmnpqrstuvwxyzABCDEFGHIJKMNPQRSTUVWXYZ";
		int len = strTable.length();
		boolean redraw = true;		
		// The whole string is drawn again until it holds at least two digits, so length must be at
		// least 2 or the loop never ends.
		do {
			retStr = "";
			int count = 0;
			for (int i = 0; i < length; i++) {
				double dblR = Math.random() * len;
				// Math.random is below 1, so intR stays between 0 and len-1.
				int intR = (int) Math.floor(dblR);
				char c = strTable.charAt(intR);
				// With numberFlag true every character is a digit, so any length of 2 or more
				// passes on the first draw.
				if (('0' <= c) && (c <= '9')) {
					count++;
				}
				retStr += strTable.charAt(intR);
			}
			if (count >= 2) {
				redraw = false;
			}
		} while (redraw);

		return retStr;
	}

	public static ClipboardManager clipboard = null;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void copyTextToClipboard(final Context activity, String text) throws Exception {
		clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); 
		ClipData textCd = ClipData.newPlainText("data", text);
		
		clipboard.setPrimaryClip(textCd);
		// Result 0 is sent only after the clip is set; an earlier failure throws to the caller
		// instead.
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME,
				YX_Config.Resp_method_onCopy, "{result:0}");
	}

	

}
