/*
 * Finishes the recharge page when the dialog button is pressed, whichever button it was.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

/**
 * 在线充值页退出事件监听器
 * @see com.dordelix.best_learn.ui.OnlineRechargeActivity
 */
class RechargeExitClickListener implements DialogInterface.OnClickListener {
	
	final OnlineRechargeActivity activity;
	
	RechargeExitClickListener(OnlineRechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
