/*
 * Holds shared settings as mutable static strings: platform app ids and keys, the Unity object
 * that receives plugin callbacks, and the Unity method names those callbacks call.
 */
package com.raldero.android.api;

public class YX_Config {
	public static String WX_APPID = "YOUR_WECHAT_APP_ID";
	public static String QQ_APPID = "YOUR_QQ_APP_ID";
	public static String WeiXinScrKey = "YOUR_WECHAT_SECRET_KEY";
	public static String IAPPPAY_APPID = "YOUR_IAPPPAY_APP_ID";
	public static String IAPPPAY_PUBLICKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVf8GXD8owAV+2IiF4rbDhSlPIZao2wVFfqlGdcu/poGD8Gi3ZZMvKAKlCweB6o+uJcnLIn6slAQlnYlqC1KDEJ+4qT4rzWqKV9zUQziDgvs9PR2PEZB5K9ocU1qlQkGoX6NefO9FebR05qls0YKgLmY7akmurr2SDCm8mY6MKLQIDAQAB";
	
	public static String MOBLINK_APPKEY = "YOUR_MOBLINK_APP_KEY";
	public static String CALLBACK_GAMEOBJNAME = "";//Unity回调对象，每次Init的时候会从Unity传入
	/**
	 * Fixed object name kept separate from CALLBACK_GAMEOBJNAME, which changes with each init.
	 */
	public static String CALLBACK_NETWORKOBJ ="(singleton)Network.NetChnl";
	
	/**
	 * Each Resp_method value is a method name that UnitySendMessage invokes on the callback
	 * object, so renaming one means renaming the Unity-side method to match.
	 */
	public static String Resp_Method_InitFinsh ="onPluginsInitFinsh";
	
	public static String Resp_method_WeiXinLoginCallBack = "onWeiXinLoginCallBack";
	public static String Resp_method_WeiXinShareCallBack = "onWeiXinShareCallBack";
	public static String Resp_method_WeiXinPayCallBack = "onWeiXinPayCallBack";
	public static String Resp_method_QQLoginCallBack = "onQQLoginCallBack";
	public static String Resp_method_ShareToFirends = "onSharToFirends";
	public static String Resp_method_Battery="onPhoneBattery";
	public static String Resp_method_PhoneSignal="onPhoneSignal";
	public static String Resp_method_onStop="applicationOnStop";
	public static String Resp_method_onPause="applicationOnPause";
	public static String Resp_method_onResume="applicationOnResume";
	public static String Resp_method_onRestart="applicationOnRestart";
	public static String Resp_method_onIAppPayCallBack="onIAppPayCallBack";
	public static String Resp_method_onCopy="onCopyCallBack";
}
