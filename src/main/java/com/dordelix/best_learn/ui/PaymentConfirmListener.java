/*
 * Handles the pay button of the order dialog. It takes the invite code from the dialog and stops
 * with a toast while that code is empty. Otherwise pay type 1 makes a new order number and sends a
 * payment request, and pay type 2 starts a separate pay request through the activity.
 */
package com.dordelix.best_learn.ui;

import android.app.Dialog;
import android.text.TextUtils;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.util.ToastUtils;

class PaymentConfirmListener implements OrderLessonDialog.PayListener {
	final UserLoadedHandler parent;
	
	PaymentConfirmListener(UserLoadedHandler parent, String lessonId) {
		this.parent = parent;
		this.lessonId = lessonId;
	}

	@Override
	public void onPay(Dialog dialog, int payType, float price, int amount) {
		parent.parent.orgCodePrefix = ((OrderLessonDialog) dialog).getInviteCode();
		if (TextUtils.isEmpty(parent.parent.orgCodePrefix)) {
			ToastUtils.showToast(parent.parent, "请选择您的推荐机构");
		} else {
			if (payType == 1) {
				String orderNo = parent.parent.generateOrderNo();
				parent.parent.orderNo = orderNo;
				parent.parent.refreshPackages();
				// The price is sent in whole cents, so 12.5 becomes 1250; the new order number is
				// also kept on the activity.
				parent.parent.apiRequester.requestPayment(
						0,
						lessonId,
						amount,
						Math.round(price * 100),// 课程价格
						orderNo,// 订单号
						parent.parent.orgCodePrefix,// 机构邀请码
						((OrderLessonDialog) dialog).getCount(), StrengthenClassActivity.orderSeq);
			} else if (payType == 2) {
				parent.parent.refreshPackages();
				parent.parent.startPayRequest(price, amount, lessonId,
						parent.parent.orgCodePrefix,
						((OrderLessonDialog) dialog).getCount());
			} 
			// Reached only when a code was given; any pay type other than 1 or 2 sends nothing but
			// still closes the dialog.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	private final String lessonId;
}
