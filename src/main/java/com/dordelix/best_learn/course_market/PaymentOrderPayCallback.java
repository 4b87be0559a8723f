/*
 * Handles AliPayHelper results for PaymentOrderActivity. On success it shows a toast and asks
 * packageApi to update the pay state; on failure it shows a failure toast; confirming and check
 * results are ignored.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.AliPayHelper.PayCallback;
import com.dordelix.best_learn.util.ToastUtils;

class PaymentOrderPayCallback implements PayCallback {

	final PaymentOrderActivity activity;

	PaymentOrderPayCallback(PaymentOrderActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onPaySuccess(String s) {

		ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_successful));
		// Only this success path updates the pay state.
		activity.packageApi.updatePayState();
	}

	@Override
	public void onPayFailure(String s) {

		ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_failure));
	}

	@Override
	public void onPayConfirming(String s) {

	}

	@Override
	public void onPayCheck(String s) {

	}
}
