/*
 * Shows a toast for the outcome of sending an SMS, judged by the result code set on this
 * broadcast.
 */
package com.dordelix.best_learn.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

public class SMSBroadCast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("-->", "-->" + intent.getAction());
		try {
			// Only Activity.RESULT_OK counts as success; every other code shows the failure toast.
			switch (getResultCode()) {
			case Activity.RESULT_OK:// 发送短信成功
				ToastUtils.showToast(context, context.getResources().getString(R.string.tip_sendmessage_success));
				break;
			default:
				ToastUtils.showToast(context, context.getResources().getString(R.string.tip_send_defeat));// 发送短信失败
				break;
			}
		} catch (Exception e) {
			// getStackTrace only returns the trace, so any exception here is dropped without
			// output.
			e.getStackTrace();
		}
	}
}
