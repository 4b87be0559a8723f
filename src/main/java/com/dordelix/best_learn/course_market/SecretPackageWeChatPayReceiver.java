/*
 * Turns WeChat Pay result codes into user feedback on the secret package screen. Code 0 shows a
 * success toast, places the order and refreshes the package data, while -1 and -2 show failure and
 * cancel toasts.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

class SecretPackageWeChatPayReceiver extends WeChatPayReceiver {
	
	/**
	 * activity
	 */
	final ThreeGoodSecretPackageActivity activity;

	/**
	 * 构造函数，可实例化该SecretPackageWeChatPayReceiver类
	 * @param activity  ThreeGoodSecretPackageActivity实例对象
	 * */
	SecretPackageWeChatPayReceiver(ThreeGoodSecretPackageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 微信支付结果回调
	 * @param outTradeNo  结果反馈订单号
	 * @param code  结果反馈代号
	 * */
	@Override
	public void onPayResult(String outTradeNo, int code) {
		// Only codes 0, -1 and -2 are handled; any other code produces no toast and places no
		// order.
		if (code == 0) {
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_successful));
			// The order is placed before the refresh, so the refreshed data can include it.
			activity.placeOrder();
			activity.packageApi.refreshData();
		} else if (code == -1) {
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_failure));
		} else if (code == -2) {
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_cancel));
		}
	}
}
