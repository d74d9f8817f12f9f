/*
 * Declares the share and pay calls a platform bridge such as YX_APIManage provides; type picks the
 * share destination, and cb identifies the caller's callback.
 */
package com.util;

public interface IShare {
	// 1.文字分享(text:文字内容)
		void ShareText(String text, int type);

		// 2.图片分享
		void ShareImage(String path, String thumbPath, int type, int cb);

		// 3.网页分享
		void ShareWebPage(String url, String title, String des, String thumbPath, int type);
		
		// 3.网房分享
		void ShareGameRoom(String url, String title, String des,String roomid,String pwd, String thumbPath, int type, int cb);

		void GamePay(String str);
		
		void YX_WeiXinPay(String jsonString);

}
