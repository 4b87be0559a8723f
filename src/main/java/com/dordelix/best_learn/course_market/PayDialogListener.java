/*
 * Pay-button handler for the order dialog. It holds a lesson, a coin count and four text values.
 * On pay, it requests an order number for the lesson and sends it, with the dialog's count, to the
 * activity presenter, by money for payType 1 or by stars for payType 2.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.TrainLesson;

class PayDialogListener implements OrderLessonDialog.PayListener {
	private final TrainLesson lesson;
	private final int coins;

	private final String firstText;

	private final String secondText;

	private final String thirdText;

	private final String fourthText;

	/**
	 * The owner's activity supplies requestOrderNum, the presenter and selectedIndex for each
	 * payment.
	 */
	final BuyCoursePayCallback owner;

	PayDialogListener(BuyCoursePayCallback buyCoursePayCallback, TrainLesson lesson, int coins, String firstText,
		String secondText, String thirdText, String fourthText) {
		this.owner = buyCoursePayCallback;
		this.lesson = lesson;
		this.coins = coins;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
	}

	@Override
	public void onPay(Dialog dialog, int payType, float needPay, int needStars) {
		// payType 1 sends needPay times 100, rounded, so 12.5 becomes 1250. payType 2 sends
		// needPay as it is.
		if (payType == 1) {
			// A new order number is requested on every pay tap, before the presenter call.
			String orderNum = owner.activity.requestOrderNum(lesson);
			owner.activity.presenter.payByMoney(needStars, Math.round(needPay * 100), orderNum,
				((OrderLessonDialog) dialog).getCount(), coins, firstText, secondText, owner.activity.selectedIndex,
				thirdText, fourthText);

		} else if (payType == 2) {
			String orderNum = owner.activity.requestOrderNum(lesson);
			// The star path passes needPay unscaled and keeps the same argument order as the money
			// path.
			owner.activity.presenter.payByStars(needPay, needStars, orderNum,
				((OrderLessonDialog) dialog).getCount(), coins, firstText, secondText, owner.activity.selectedIndex,
				thirdText, fourthText);

		}

		// The dialog is dismissed for every payType, including values other than 1 and 2 that send
		// nothing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
