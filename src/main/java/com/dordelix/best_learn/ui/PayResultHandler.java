/*
 * Turns background payment messages into toasts on the recharge page. what 1 carries the raw
 * result string from PayTaskRunnable, which PayResult parses into a status; what 2 carries the
 * Boolean from AccountCheckRunnable. Any other code is ignored.
 */
package com.dordelix.best_learn.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.pay.android.PayResult;
import com.dordelix.best_learn.R;

/**
 * 在线充值页对支付结果处理（Handler）
 * @see com.dordelix.best_learn.ui.OnlineRechargeActivity
 */
class PayResultHandler extends Handler {
	final OnlineRechargeActivity activity;
	PayResultHandler(OnlineRechargeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// 支付结果
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResult();

			// Only the status picks the toast; any status other than the two tested values falls
			// to the failure text.
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, activity.getResources().getString(R.string.tip_pay_success), Toast.LENGTH_SHORT).show();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				// "8000"代表支付结果还在等待确认
				Toast.makeText(activity, activity.getResources().getString(R.string.tip_pay_result_makesure), Toast.LENGTH_SHORT).show();
			} else {
				// 其它值就可以判断为支付失败
				Toast.makeText(activity, activity.getResources().getString(R.string.tip_pay_defeat), Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// obj is appended to the label, so the toast ends in "true" or "false".
		case 2: {
			// 账户查询结果
			Toast.makeText(activity,
					activity.getResources().getString(R.string.tip_check_result) + msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	};
}
