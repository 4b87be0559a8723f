/*
 * Checks the contact dialog's name and phone before submitting. An empty name, an empty phone or a
 * short phone shows a toast and leaves the dialog open. Only valid input starts loading, calls
 * submitContact and dismisses the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dordelix.best_learn.util.ToastUtils;

class SubmitNameDialogListener implements View.OnClickListener {

	final HomeFragment owner;
	private final EditText nameInput;
	private final EditText phoneInput;
	private final AlertDialog dialog;

	SubmitNameDialogListener(HomeFragment homeFragment, EditText editText,
			EditText editText2, AlertDialog listDialog) {
		owner = homeFragment;
		nameInput = editText;
		phoneInput = editText2;
		dialog = listDialog;
	}

	@Override
	public void onClick(View v) {
		// Both inputs are trimmed first, so text made only of spaces counts as empty.
		String name = nameInput.getText().toString().trim();
		String phone = phoneInput.getText().toString().trim();

		if (TextUtils.isEmpty(name)) {
			ToastUtils.showToast(owner.activity, "请输入姓名!");
			return;
		}
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(owner.activity, "请输入手机号码!");
			return;
		}
		// Only the length is checked. A 10-character entry is rejected, while 11 or more
		// characters pass whatever they contain.
		if (phone.length() < 11) {
			ToastUtils.showToast(owner.activity, "请输入正确的手机号码!");
			return;
		}

		owner.showLoading();
		owner.presenter.submitContact(name, phone);
		dialog.dismiss();
	}

}
