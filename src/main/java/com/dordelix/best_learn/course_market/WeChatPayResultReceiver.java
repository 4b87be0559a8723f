/*
 * Reacts to WeChat Pay results for PaymentOrderActivity. Status 0 shows a success toast and
 * updates the pay state through packageApi, -1 shows a failure toast, and -2 shows a cancel toast.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

class WeChatPayResultReceiver extends WeChatPayReceiver {

	final PaymentOrderActivity activity;

	WeChatPayResultReceiver(PaymentOrderActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onPayResult(String product, int status) {

		// Only status 0 updates the pay state; any status other than 0, -1 and -2 is ignored
		// without a toast.
		if (status == 0) {
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_successful));
			activity.packageApi.updatePayState();
		} else if (status == -1) {
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_failure));
		} else if (status == -2) {
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_cancel));
		}
	}
}
