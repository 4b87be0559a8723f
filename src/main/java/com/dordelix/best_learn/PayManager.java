/*
 * Lazily created singleton that turns a WeChatPayRequest into a WeChat PayReq and sends it through
 * an IWXAPI made from the request's context and app id. When the WeChat app is not installed,
 * nothing is sent and only a toast is shown.
 */
package com.dordelix.best_learn;

import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：把支付请求发给微信客户端。支付结果由微信回调后以广播通知（见 WeChatPayReceiver）。
 */
public class PayManager {

	private static PayManager instance;

	private PayManager() {
	}

	/**
	 * Synchronized, so two threads calling at once still get one shared instance.
	 */
	public static synchronized PayManager getInstance() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	public void sendPayRequest(WeChatPayRequest request) {
		IWXAPI api = WXAPIFactory.createWXAPI(request.getContext(), request.getAppId());
		// 未安装微信时无法支付
		if (!api.isWXAppInstalled()) {
			Toast.makeText(request.getContext(), "请先安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		// The app id is registered before sendReq, so the request goes out under that id.
		api.registerApp(request.getAppId());

		PayReq req = new PayReq();
		req.appId = request.getAppId();
		req.partnerId = request.getPartnerId();
		req.prepayId = request.getPrepayId();
		req.packageValue = request.getPackageValue();
		req.nonceStr = request.getNonceStr();
		req.timeStamp = request.getTimeStamp();
		req.sign = request.getSign();
		api.sendReq(req);
	}
}
