/*
 * Confirm handler of the gift contact dialog: it validates name, phone and address, copies the
 * four inputs into activity fields, closes the dialog, and then enrolls in the package after login
 * and role checks.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Intent;

import com.dordelix.best_learn.dialog.GiftContactDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

class SecretPackageGiftDialogListener implements GiftContactDialog.GiftConfirmListener {

	/**
	 * activity
	 */
	final ThreeGoodSecretPackageActivity activity;

	/**
	 * 构造函数，可实例化该SecretPackageGiftDialogListener类
	 * @param activity  ThreeGoodSecretPackageActivity实例对象
	 * */
	SecretPackageGiftDialogListener(ThreeGoodSecretPackageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 确认监听器，用于校验输入信息有效性
	 * @param dialog 对话框
	 * @param name 填写名字
	 * @param phone 填写电话号码
	 * @param address 填写联系地址
	 * @param remark 填写备注
	 * */
	@Override
	public void onConfirm(Dialog dialog, int width, int height, String name, String phone, String address, String remark) {
		// 1. 检查姓名
		if (StringChecker.isEmpty(name)) {
			// Checks run in order and stop at the first failure, whose toast is shown while the
			// dialog stays open for correction; the remark is never checked.
			ToastUtils.showToast(activity.context, "请填写完整你的姓名!");
		}
		// 2. 检查手机号码
		else if (StringChecker.isEmpty(phone)) {
			ToastUtils.showToast(activity.context, "请填写完整你的手机号码!");
		}
		else if (!FormValidator.isValidPhone(phone)) {
			ToastUtils.showToast(activity.context, "请填写正确的11位手机号码!");
		}
		// 3. 检查联系地址
		else if (StringChecker.isEmpty(address)) {
			ToastUtils.showToast(activity.context, "请填写完整你的联系地址!");
		}
		
		else {
			// Name, phone, address and remark go into subjectText, bodyText, selectionText and
			// outTradeNo respectively.
			activity.subjectText = name;
			activity.bodyText = phone;
			activity.selectionText = address;
			activity.outTradeNo = remark;
			if (dialog != null) {
				// The dialog closes before the login and role checks, so a rejected role or
				// missing child leaves it closed.
				dialog.dismiss();
			}
			
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(activity);
			} else {

				User user = UserPrefs.loadUser(activity);

				// Only role codes "3" and "4" may enroll; role "3" with haveChild 2 is sent to add
				// a child, and every other allowed case shows loading and buys with the activity's
				// current package and books.
				if (!user.getRolecode().equals("3") && !user.getRolecode().equals("4")) {
					ToastUtils.showToast(activity,"请用孩子或者家长账号报名");
				}

				else if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
					ToastUtils.showToast(activity,"暂无孩子帐号，请先添加孩子帐号");
					activity.startActivity(new Intent(activity, AddChildInfo.class));
				}

				else {
					activity.showLoading();
					activity.onBuyPackage(activity.coursePackage, activity.books);
				}
			}
		}
	}
}
