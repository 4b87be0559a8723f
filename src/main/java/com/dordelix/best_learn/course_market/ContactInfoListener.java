/*
 * Validates the gift contact dialog and, once the input is valid, starts the order. The checks run
 * in order: name, phone, phone format, remark. The first failure shows a toast and leaves the
 * dialog open. On success the four values go into the activity's gradeId, packageId, typeId and
 * categoryId, the dialog closes, and login state and role decide whether submitOrder runs.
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

/** Confirm listener for gift/contact dialog. */
class ContactInfoListener implements GiftContactDialog.GiftConfirmListener {
    final ThreeGoodSecretPackageChooseActivity activity;

    ContactInfoListener(ThreeGoodSecretPackageChooseActivity host) {
        activity = host;
    }

    @Override
    public void onConfirm(Dialog dialog, int typeId, int regionId, String contactName, String contactPhone,
                          String remark, String graduatedSchool) {
        if (StringChecker.isEmpty(contactName)) {
            ToastUtils.showToast(activity.context, "请填写完整你的姓名!");
        } else if (StringChecker.isEmpty(contactPhone)) {
            ToastUtils.showToast(activity.context, "请填写完整你的手机号码!");
        } else if (!FormValidator.isValidPhone(contactPhone)) {
            ToastUtils.showToast(activity.context, "请填写正确的11位手机号码!");
        } else if (StringChecker.isEmpty(remark)) {
            ToastUtils.showToast(activity.context, "请填写完整你的联系地址!");
        } else {
            activity.gradeId = contactName;
            activity.packageId = contactPhone;
            activity.typeId = remark;
            activity.categoryId = graduatedSchool;
            if (dialog != null) {
                dialog.dismiss();
            }
            // A user who is not logged in is sent to the login screen, and the entered values stay
            // stored on the activity.
            if (!NavigationUtils.isLoggedIn()) {
                NavigationUtils.openLogin(activity.context);
            } else {
                User user = UserPrefs.loadUser(activity.context);
                // Only role codes "3" and "4" pass. Role "4" always shows loading and submits.
                // Role "3" submits unless getHaveChild() is 2; in that case it shows a toast and
                // opens AddChildInfo instead.
                if (!user.getRolecode().equals("3") && !user.getRolecode().equals("4")) {
                    ToastUtils.showToast(activity.context, "请用孩子或者家长账号报名");
                } else if (!user.getRolecode().equals("3") || user.getHaveChild() != 2) {
                    activity.showLoading();
                    activity.submitOrder();
                } else {
                    ToastUtils.showToast(activity.context, "暂无孩子帐号，请先添加孩子帐号");
                    activity.startActivity(new Intent(activity.context, AddChildInfo.class));
                }
            }
        }
    }
}
