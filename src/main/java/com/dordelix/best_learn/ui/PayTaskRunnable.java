/*
 * Runs a payment with the given order string off the main thread and posts the raw result string
 * to the page's handler as message 1.
 */
package com.dordelix.best_learn.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 在线充值页运行支付任务（新线程）
 * @see com.dordelix.best_learn.ui.OnlineRechargeActivity
 */
class PayTaskRunnable implements Runnable {
	final OnlineRechargeActivity activity;
	private final String orderInfo;
	PayTaskRunnable(OnlineRechargeActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}
	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);

		// what 1 tells the handler that obj is a payment result string to parse.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
