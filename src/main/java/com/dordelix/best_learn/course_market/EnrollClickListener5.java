/*
 * Validates and submits the detail screen's enroll form. It checks the text fields in order (name,
 * phone, address), then login and account role. Only after that does it send a payment request for
 * the product row whose index is held in activity.pendingCount. The remark field is optional and
 * is sent as typed.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dordelix.best_learn.pojo.ProductProperty;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.List;

class EnrollClickListener5 implements View.OnClickListener {

	private final Dialog dialog;
	private final EditText phoneEdit;
	private final EditText nameEdit;
	/**
	 * Raw list, so each element is cast to ProductProperty when read.
	 */
	private final List productList;
	private final EditText addressEdit;
	private final EditText remarkEdit;
	final ThreeGoodStudySlabActiveDetailActivity activity;

	EnrollClickListener5(ThreeGoodStudySlabActiveDetailActivity sanGoodStudySlabActiveDetailActivity, EditText nameEdit, EditText phoneEdit, EditText addressEdit,
		List productList, EditText remarkEdit, Dialog dialog) {
		this.activity = sanGoodStudySlabActiveDetailActivity;
		this.nameEdit = nameEdit;
		this.phoneEdit = phoneEdit;
		this.addressEdit = addressEdit;
		this.productList = productList;
		this.remarkEdit = remarkEdit;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Checks stop at the first empty field, show one toast naming it and leave the dialog
		// open.
		if (StringUtils.isEmpty(nameEdit.getText().toString())) {
			ToastUtils.showToast(activity, "请填写联系人姓名！");
		} else if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
			ToastUtils.showToast(activity, "请填写手机号码！");
		} else if (StringUtils.isEmpty(addressEdit.getText().toString())) {
			ToastUtils.showToast(activity, "请填写收货地址！");
		} else {
			// A logged-out user is sent to login while the form stays open.
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(activity);
			} else {
				User currentUser = UserPrefs.loadUser(activity);
				// Only role codes "3" and "4" reach the payment step, and any other role gets a
				// toast.
				if (currentUser.getRolecode().equals("3") || currentUser.getRolecode().equals("4")) {
					// Role "3" with a haveChild value of 2 is sent to add a child profile instead
					// of paying.
					if (currentUser.getRolecode().equals("3") && currentUser.getHaveChild() == 2) {
						ToastUtils.showToast(activity, "暂无孩子帐号，请先添加孩子帐号");
						activity.startActivity(new Intent(activity, AddChildInfo.class));
					} else {
						activity.showLoading();
						// Coins, price and product id all come from the row at
						// activity.pendingCount, which SelectItemClickListener updates on each
						// pick. The first lesson of orgClasses is the one paid for.
						activity.requestPayInfo(activity.orgClasses.getLessons().get(0), ((ProductProperty) productList.get(activity.pendingCount))
							.getCoins(), ((ProductProperty) productList.get(activity.pendingCount)).getPrice(),
							((ProductProperty) productList.get(activity.pendingCount)).getId(), nameEdit.getText().toString(), phoneEdit.getText().toString(), addressEdit
								.getText().toString(), remarkEdit.getText().toString());
						// The dialog closes only after the request has been issued.
						dialog.dismiss();
					}
				} else {
					ToastUtils.showToast(activity, "请用孩子或者家长账号报名");
				}
			}
		}
	}
}
