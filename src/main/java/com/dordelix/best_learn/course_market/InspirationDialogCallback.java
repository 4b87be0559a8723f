/*
 * Receives the reward dialog's pay choice for one inspiration. Type 1 goes to the web service with
 * the reply author's uid. Type 2 goes through sendReward. Other types do nothing.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.RewardPayDialog;
import com.dordelix.best_learn.pojo.ReadInspiration;

class InspirationDialogCallback implements
			RewardPayDialog.PayListener {

	final ReadingsActivity activity;

	private final ReadInspiration inspiration;

	InspirationDialogCallback(ReadingsActivity context, ReadInspiration ins) {
		this.activity = context;
		inspiration = ins;
	}
	@Override
	public void onPay(Dialog dialog, int payType, float money, int moneyType) {

		// Type 1 sends the amount times 100, rounded to int; for example, 1.5 becomes 150. Type
		// 2 passes the float unchanged.
		if (payType == 1) {
			activity.webService.payInspirationReward(
					inspiration.getId(), inspiration.getReplyUid(), Math.round(100 * money));
		} else if (payType == 2) {
			activity.sendReward(inspiration, money);
		}
		
		// With these checks the callback works when no dialog is passed or the dialog is already
		// closed.
		if(null!=dialog&&dialog.isShowing()){
			dialog.dismiss();
		}
	}
}
