/*
 * Closes the soft keyboard and opens a list dialog of preset recharge amounts plus a custom entry.
 * The chosen row is handled by ChargeAmountSelectListener, which writes into the page's amount
 * field.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

import com.dordelix.best_learn.R;

/**
 * 在线充值页充值金额点击事件监听器
 * @see com.dordelix.best_learn.ui.OnlineRechargeActivity
 */
class ChargeAmountClickListener implements View.OnClickListener {
	
	final OnlineRechargeActivity activity;
	
	ChargeAmountClickListener(OnlineRechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 关闭键盘
		activity.hideKeyboard(activity.context);
		// 显示充值金额选择列表对话框。
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		// Six entries: five fixed amounts at indices 0 to 4 and the custom label at index 5, which
		// the select listener tests for.
		String[] items = new String[] { "10", "20", "30", "50", "100", activity.getResources().getString(R.string.tip_custom)};// 创建item
		// The same array goes to the dialog and to the listener, so a row index maps straight to
		// its text.
		ChargeAmountSelectListener listener = new ChargeAmountSelectListener(this, items);
		builder.setTitle(activity.context.getResources().getString(R.string.title_charge));
		builder.setItems(items, listener);// 单选事件
		AlertDialog alert = builder.create();
		alert.show();
	}
	
}
