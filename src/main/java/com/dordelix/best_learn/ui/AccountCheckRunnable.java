/*
 * Checks whether a payment account exists, off the main thread, and hands the boolean result to
 * the recharge page's handler as message 2, which the handler shows as a toast.
 */
package com.dordelix.best_learn.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 在线充值页运行账户查询任务（新线程）
 * @see com.dordelix.best_learn.ui.OnlineRechargeActivity
 */
class AccountCheckRunnable implements Runnable {
	final OnlineRechargeActivity activity;
	AccountCheckRunnable(OnlineRechargeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask payTask = new PayTask(activity);
		// 调用查询接口，获取查询结果
		boolean isExist = payTask.checkAccountIfExist();

		// what 2 marks an account-check result; obj is the autoboxed Boolean, so the receiver sees
		// true or false.
		Message msg = new Message();
		msg.what = 2;
		msg.obj = isExist;
		activity.handler.sendMessage(msg);
	}
}
