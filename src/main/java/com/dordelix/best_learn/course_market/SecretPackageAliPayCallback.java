/*
 * Alipay result callback for the secret package screen: every outcome is logged under the
 * activity's tag, and only a successful payment goes on to place the order and refresh the package
 * data.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class SecretPackageAliPayCallback implements AliPayHelper.PayCallback {

	/**
	 * activity
	 */
	final ThreeGoodSecretPackageActivity activity;

	/**
	 * 构造函数，可实例化该SecretPackageAliPayCallback类
	 * @param activity  ThreeGoodSecretPackageActivity实例对象
	 * */
	SecretPackageAliPayCallback(ThreeGoodSecretPackageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 支付成功时调用
	 * @param status 支付状态
	 * */
	@Override
	public void onPaySuccess(final String status) {
		Log.i(ThreeGoodSecretPackageActivity.TAG, "onPaySuccess------>>>" + status);
		// The order is placed before the package API refresh is requested; failure, confirming and
		// check results never reach this step.
		activity.placeOrder();
		activity.packageApi.refreshData();
	}

	/**
	 * 支付失败时调用
	 * @param status 支付状态
	 * */
	@Override
	public void onPayFailure(final String status) {
		// A failed payment is only logged, so this callback changes nothing on screen.
		Log.i(ThreeGoodSecretPackageActivity.TAG, "onPayFailure------>>>" + status);
	}

	/**
	 * 支付确认中调用
	 * @param status 支付状态
	 * */
	@Override
	public void onPayConfirming(final String status) {
		Log.i(ThreeGoodSecretPackageActivity.TAG, "onPayConfirmimg------>>>" + status);
	}

	/**
	 * 支付检测时调用
	 * @param status 支付状态
	 * */
	@Override
	public void onPayCheck(final String status) {
		Log.i(ThreeGoodSecretPackageActivity.TAG, "onPayCheck------>>>" + status);
	}
}
