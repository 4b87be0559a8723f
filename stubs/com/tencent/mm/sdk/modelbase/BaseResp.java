// Stand-in for the WeChat SDK's response base (com.tencent.mm.sdk.modelbase), written from its callers in this app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
