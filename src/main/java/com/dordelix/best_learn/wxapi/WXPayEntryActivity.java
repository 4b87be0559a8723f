/*
 * Receives the WeChat SDK result that arrives in an intent, either when the activity is created or
 * when the running one gets a new intent. For a pay response it broadcasts the SDK error code
 * inside this app's package under an action string. It closes itself after any response.
 */
package com.dordelix.best_learn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页面：微信客户端支付结束后打开本页面，
 * 支付结果（errCode：0 成功，-1 失败，-2 取消）以广播发给等待结果的页面（见 WeChatPayReceiver）。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/** 微信支付结果的类型 */
	private static final int TYPE_PAY_BY_WX = 5;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, null);
		// An intent the SDK does not handle brings no callback, so the activity closes at once.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the latest intent rather than the one the activity was
		// created with.
		setIntent(intent);
		if (!api.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == TYPE_PAY_BY_WX) {
			Intent intent = new Intent("ACTION_PAY_COURSE");
			// Restricting the broadcast to this package means only receivers in this app get the
			// pay result.
			intent.setPackage(getPackageName());
			intent.putExtra("result", resp.errCode);
			sendBroadcast(intent);
		}
		finish();
	}
}
