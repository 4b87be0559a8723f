// Stand-in for the WeChat SDK's pay request (com.tencent.mm.sdk.modelpay), written from its callers in this app.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;

	/** 5: pay, the type the app's handler tests for. */
	@Override
	public int getType() {
		return 5;
	}
}
