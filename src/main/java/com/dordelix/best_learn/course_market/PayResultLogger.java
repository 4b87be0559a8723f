/*
 * Receives Alipay results; only success has an effect, sending the gift info and reloading the
 * list, while the other outcomes just log the trade number.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class PayResultLogger implements AliPayHelper.PayCallback {

	final CoursePackageFragment fragment;

	PayResultLogger(CoursePackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPaySuccess(String callbackTradeNo) {
		Log.i(CoursePackageFragment.TAG, "onPaySuccess------>>>" + callbackTradeNo);

		// Sends the gift relation first, then empties the adapter and reloads the current page.
		fragment.sendPayInfo();

		if (fragment.listType == 1) {
			if (fragment.pendingAdapter != null) {
				fragment.pendingAdapter.clearItems();
			}
			fragment.courseRequest.loadWaitComments(fragment.pageNumber);
		} else if (fragment.listType == 2) {
			if (fragment.finishedAdapter != null) {
				fragment.finishedAdapter.clearItems();
			}
			fragment.courseRequest.loadFinishedPackages(fragment.pageNumber);
		}
	}

	@Override
	public void onPayFailure(String callbackTradeNo) {
		// Failure, confirming and check leave the list as it is.
		Log.i(CoursePackageFragment.TAG, "onPayFailure------>>>" + callbackTradeNo);
	}

	@Override
	public void onPayConfirming(String callbackTradeNo) {
		Log.i(CoursePackageFragment.TAG, "onPayConfirmimg------>>>" + callbackTradeNo);
	}

	@Override
	public void onPayCheck(String callbackTradeNo) {
		Log.i(CoursePackageFragment.TAG, "onPayCheck------>>>" + callbackTradeNo);
	}
}
