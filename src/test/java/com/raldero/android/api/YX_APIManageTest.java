/*
 * Runs YX_APIManage as the game would and reads two static recorders: UnityPlayer.messages for
 * what the game object heard, and WXAPIFactory.sent for requests handed to WeChat. The plugin's
 * instance and both lists are static and outlive a test, so setUp resets all three and installs a
 * fresh activity as UnityPlayer.currentActivity before every test. start creates and initializes
 * the plugin for the game object Game, so most tests begin there, and message expects exactly one
 * share request.
 */
package com.raldero.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plugin as Unity starts it, read through what the Unity and WeChat stand-ins received. */
@RunWith(RobolectricTestRunner.class)
public class YX_APIManageTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Activity activity;
	/**
	 * These are aliases of the static recorders, so clearing these lists clears what the plugin's
	 * calls were recorded into.
	 */
	List<String> heard = UnityPlayer.messages;
	List<BaseReq> sent = WXAPIFactory.sent;
	String png;

	@Before
	public void setUp() throws Exception {
		// Drops the instance a previous test left in the static _ins.
		YX_APIManage._ins = null;
		heard.clear();
		sent.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		png = folder.newFile("thumb.png").getPath();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A real 4x4 PNG that decodes; the failure tests use an empty file from newFile
			// instead.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	YX_APIManage start() {
		YX_APIManage plugin = YX_APIManage.Create("app");
		plugin.YXAndroidPluginsInit(false, "Game");
		// Drops init's onPluginsInitFinsh answer so tests see only what follows.
		heard.clear();
		return plugin;
	}

	SendMessageToWX.Req message() {
		assertEquals(1, sent.size());
		return (SendMessageToWX.Req) sent.get(0);
	}

	@Test
	public void startAnswersInitAndRegistersOnlyWithWeChatInstalled() {
		YX_APIManage plugin = YX_APIManage.Create("app");
		plugin.YXAndroidPluginsInit(true, "Game");
		// With no com.tencent.mm package installed the plugin does not register, yet both inits
		// answer result 0.
		assertFalse(plugin.isRegister);
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(weChat);
		plugin.YXAndroidPluginsInit(true, "Game");
		assertTrue(plugin.isRegister);
		assertEquals(Arrays.asList("Game onPluginsInitFinsh {result:0}", "Game onPluginsInitFinsh {result:0}"), heard);
	}

	@Test
	public void loginSendsAuthRequest() {
		start().YX_WeiXinLogin();
		SendAuth.Req req = (SendAuth.Req) sent.get(0);
		assertEquals("snsapi_userinfo wechat_login", req.scope + " " + req.state);
	}

	@Test
	public void resultsReachTheGameOnlyOnceCreated() {
		// A result sent before Create reaches no game object.
		YX_APIManage.LoginFinish("early");
		assertTrue(heard.isEmpty());
		start();
		YX_APIManage.LoginFinish("l");
		YX_APIManage.ShareFinish("s");
		YX_APIManage.PayFinish("p");
		assertEquals(Arrays.asList("Game onWeiXinLoginCallBack l", "Game onWeiXinShareCallBack s",
				"Game onWeiXinPayCallBack p"), heard);
	}

	@Test
	public void shareTextPassesTheSceneAsGiven() {
		start().ShareText("hi", 5);
		// The scene goes through unchanged, even 5.
		assertEquals(5, message().scene);
		assertEquals("hi", ((WXTextObject) message().message.mediaObject).text);
	}

	@Test
	public void shareImageSendsImageWithThumbnailAndMapsScene() {
		YX_APIManage plugin = start();
		// Type 0 maps to WXSceneSession and 2 to WXSceneTimeline; 7 is the callback id, which a
		// successful share leaves unanswered.
		plugin.ShareImage(png, png, 0, 7);
		assertEquals(SendMessageToWX.Req.WXSceneSession, message().scene);
		assertEquals(png, ((WXImageObject) message().message.mediaObject).imagePath);
		assertTrue(message().message.thumbData.length > 0);
		sent.clear();
		plugin.ShareImage(png, png, 2, 7);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, message().scene);
		assertTrue(heard.isEmpty());
	}

	@Test
	public void shareImageAnswersTheCallbackWhenItCannotSend() throws Exception {
		YX_APIManage plugin = start();
		// A missing image file and an empty, undecodable thumbnail each answer -2, and a null path
		// answers -1; none of them is sent.
		plugin.ShareImage(folder.getRoot() + "/none.png", png, 0, 7);
		plugin.ShareImage(png, folder.newFile("text.png").getPath(), 0, 8);
		plugin.ShareImage(null, png, 0, 9);
		assertEquals(Arrays.asList("Game DelegateInt {cb:7,result:-2}", "Game DelegateInt {cb:8,result:-2}",
				"Game DelegateInt {cb:9,result:-1}"), heard);
		assertTrue(sent.isEmpty());
	}

	@Test
	public void webPageNeedsADecodableThumbnailAndGameRoomSendsTheSamePage() throws Exception {
		YX_APIManage plugin = start();
		// An empty thumbnail file stops the page from being sent.
		plugin.ShareWebPage("u", "t", "d", folder.newFile("text.png").getPath(), 0);
		assertTrue(sent.isEmpty());
		// The game room's own arguments leave the sent page as ShareWebPage would make it: url,
		// title, description and the scene 1.
		plugin.ShareGameRoom("u", "t", "d", "room", "pwd", png, 1, 3);
		assertEquals("u", ((WXWebpageObject) message().message.mediaObject).webpageUrl);
		assertEquals("t d 1", message().message.title + " " + message().message.description + " " + message().scene);
	}

	@Test
	public void shareByKindReachesTextImageAndWebPage() {
		YX_APIManage plugin = start();
		// Kinds 1, 2 and 3 send text, image and web page, in that order.
		plugin.YX_WeiXinShare(1, 0, "t", png, "u", "d");
		plugin.YX_WeiXinShare(2, 0, "t", png, "u", "d");
		plugin.YX_WeiXinShare(3, 0, "t", png, "u", "d");
		assertEquals(3, sent.size());
		assertTrue(((SendMessageToWX.Req) sent.get(0)).message.mediaObject instanceof WXTextObject);
		assertTrue(((SendMessageToWX.Req) sent.get(1)).message.mediaObject instanceof WXImageObject);
		assertTrue(((SendMessageToWX.Req) sent.get(2)).message.mediaObject instanceof WXWebpageObject);
	}

	@Test
	public void paySendsTheOrderWithDefaults() {
		start().YX_WeiXinPay("{partnerid:pa,prepayid:pr,noncestr:n,timestamp:ts,sign:s}");
		PayReq req = (PayReq) sent.get(0);
		// appId comes from App_ID, extData and packageValue are fixed, and the rest is copied from
		// the JSON.
		assertEquals(YX_APIManage.App_ID + " pa pr n ts s pay.example Sign=WXPay", req.appId + " " + req.partnerId + " "
				+ req.prepayId + " " + req.nonceStr + " " + req.timeStamp + " " + req.sign + " " + req.extData + " "
				+ req.packageValue);
	}

	@Test
	public void payWithRetcodeMissingFieldOrBadJsonSendsNothing() {
		YX_APIManage plugin = start();
		// A retcode of -1, a missing sign and unparseable input each send nothing.
		plugin.YX_WeiXinPay("{retcode:-1,partnerid:pa,prepayid:pr,noncestr:n,timestamp:ts,sign:s}");
		plugin.YX_WeiXinPay("{partnerid:pa,prepayid:pr,noncestr:n,timestamp:ts}");
		plugin.YX_WeiXinPay("not json");
		assertTrue(sent.isEmpty());
	}

	@Test
	public void createRandomKeepsLengthTableAndTwoDigits() {
		// The result is digits only when the flag is true; otherwise it mixes letters other than
		// l, o, L and O with at least two digits, so length 2 yields two digits.
		assertTrue(YX_APIManage.createRandom(true, 18).matches("[0-9]{18}"));
		assertTrue(YX_APIManage.createRandom(false, 2).matches("[0-9]{2}"));
		String mixed = YX_APIManage.createRandom(false, 40);
		assertTrue(mixed.matches("[0-9a-km-np-zA-KM-NP-Z]{40}"));
		assertTrue(mixed.replaceAll("[^0-9]", "").length() >= 2);
	}

	@Test
	public void copyTextSetsThePlainTextClipAndAnswers() throws Exception {
		start().copyTextToClipboard(activity, "copied");
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText());
		assertEquals(Arrays.asList("Game onCopyCallBack {result:0}"), heard);
	}
}
