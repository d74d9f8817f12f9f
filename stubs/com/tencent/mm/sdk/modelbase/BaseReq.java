// Stand-in for the WeChat SDK (no registry serves it): a request handed to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	/** The request's kind and fields, as the stand-in prints them. */
	public abstract String toString();
}
