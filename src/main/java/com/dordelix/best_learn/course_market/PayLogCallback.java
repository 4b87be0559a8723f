/*
 * Pay callback that only logs each outcome under ReadingsActivity.TAG. Success, failure,
 * confirming and check each write one info line with the passed string and change no screen state.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;

import com.dordelix.best_learn.AliPayHelper;

class PayLogCallback implements
			AliPayHelper.PayCallback {

	final ReadingsActivity activity;

	PayLogCallback(ReadingsActivity context) {
		this.activity = context;
	}

	@Override
	public void onPaySuccess(String result) {
		Log.i(ReadingsActivity.TAG, "onPaySuccess------>>>" + result);

	}

	@Override
	public void onPayFailure(String error) {
		Log.i(ReadingsActivity.TAG, "onPayFailure------>>>" + error);

	}

	@Override
	public void onPayConfirming(String msg) {
		Log.i(ReadingsActivity.TAG, "onPayConfirmimg------>>>" + msg);

	}

	@Override
	public void onPayCheck(String error) {
		Log.i(ReadingsActivity.TAG, "onPayCheck------>>>" + error);

	}

}
