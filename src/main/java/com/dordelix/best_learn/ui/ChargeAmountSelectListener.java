/*
 * Applies the row picked in the amount dialog to the page's amount field: preset rows copy their
 * text, and the custom row empties the field.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.util.Log;

/**
 * 在线充值页充值金额选择事件监听器
 * @see com.dordelix.best_learn.ui.OnlineRechargeActivity
 */
class ChargeAmountSelectListener implements DialogInterface.OnClickListener {
	final ChargeAmountClickListener listener;
	private final String[] items;
	ChargeAmountSelectListener(ChargeAmountClickListener listener, String[] items) {
		this.listener = listener;
		this.items = items;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i(OnlineRechargeActivity.TAG, "builder ===>>> onClick");
		// Index 5 is the custom row; the field is emptied and its click listener removed, so later
		// taps no longer run a click handler.
		if (which == 5) {
			// 输入自定义金额
			listener.activity.moneyEdit.setText("");
			listener.activity.moneyEdit.setOnClickListener(null);
		} else {
			// Indices 0 to 4 copy the amount text; for example, which 3 writes "50".
			listener.activity.moneyEdit.setText(items[which]);
		}
	}
}
