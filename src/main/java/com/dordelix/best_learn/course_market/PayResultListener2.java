/*
 * Reacts to payment outcomes for the slab detail screen. Success refreshes data and leaves the
 * screen, while the other outcomes are only logged.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * Result handler for AliPayHelper payments started from the slab detail screen.
 */
class PayResultListener2 implements AliPayHelper.PayCallback {
	final ThreeGoodStudySlabActiveDetailActivity activity;

	PayResultListener2(ThreeGoodStudySlabActiveDetailActivity sanGoodStudySlabActiveDetailActivity) {
		this.activity = sanGoodStudySlabActiveDetailActivity;
	}

	@Override
	public void onPaySuccess(String alipayStr) {
		Log.i(ThreeGoodStudySlabActiveDetailActivity.TAG, "onPaySuccess------>>>" + alipayStr);
		ToastUtils.showToast(activity, "支付成功");

		// The refresh is requested before finish(), so the presenter is asked to reload while the
		// activity is closing.
		activity.presenter.refreshAfterPay();
		activity.finish();
	}

	@Override
	public void onPayFailure(String alipayStr) {
		// Failure, confirming and check results only log the raw result string. The user sees no
		// toast and the screen stays open.
		Log.i(ThreeGoodStudySlabActiveDetailActivity.TAG, "onPayFailure------>>>" + alipayStr);
	}

	@Override
	public void onPayConfirming(String alipayStr) {
		Log.i(ThreeGoodStudySlabActiveDetailActivity.TAG, "onPayConfirmimg------>>>" + alipayStr);
	}

	@Override
	public void onPayCheck(String alipayStr) {
		Log.i(ThreeGoodStudySlabActiveDetailActivity.TAG, "onPayCheck------>>>" + alipayStr);
	}

}
