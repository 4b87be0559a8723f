/*
 * Answers the buttons of a CommonDialog for ThreeGoodSecretPackageActivity: confirming opens the
 * user's own secret page, and cancelling only closes the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.CommonDialog;
import com.dordelix.best_learn.util.NavigationUtils;

class SecretPackageUploadDialogListener implements CommonDialog.CommonDialogListener {

	/**
	 * activity
	 */
	final ThreeGoodSecretPackageActivity activity;

	/**
	 * 构造函数，可实例化该SecretPackageUploadDialogListener类
	 * @param activity  ThreeGoodSecretPackageActivity实例对象
	 * */
	SecretPackageUploadDialogListener(ThreeGoodSecretPackageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 确认时调用
	 * @param dialog 对话框
	 * */
	@Override
	public void onSure(Dialog dialog) {
		// Navigation starts before the dismiss, and both buttons accept a null dialog without
		// failing.
		NavigationUtils.openMySecret(activity.getContext());
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 取消时调用
	 * @param dialog 对话框
	 * */
	@Override
	public void onCancel(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
