package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;

class PayDialogConfirmListener implements OrderLessonDialog.PayListener {
	final OrgPayDialogCallback outer;

	PayDialogConfirmListener(OrgPayDialogCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onPay(Dialog dlg, int payType, float money, int points) {
		// payType 1 sends the amount in hundredths, so 12.5 becomes 1250. payType 2 calls
		// startPay, and any other type only closes the dialog.
		if (payType == 1) {
			outer.activity.lessonApi.payLesson(outer.activity.trainLesson.getId(), points, 
					Math.round(100 * money), outer.activity.deviceUuid);
		} else if (payType == 2) {
			outer.activity.startPay(outer.activity.trainLesson, money, points);
		}
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
		}
	}
}
