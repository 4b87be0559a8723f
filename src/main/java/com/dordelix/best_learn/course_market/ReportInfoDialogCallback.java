/*
 * Handles confirmation of the gift details dialog for one package. It checks the entered fields in
 * order, stores them on the fragment and closes the dialog, then runs the same login and role
 * checks as the package click listeners before starting payment.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Intent;

import com.dordelix.best_learn.dialog.GiftSizeDialog;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

class ReportInfoDialogCallback implements GiftSizeDialog.SizeConfirmListener {
    final CoursePackageFragment parent;
    private final CoursePackage coursePackage;

    ReportInfoDialogCallback(CoursePackageFragment fragment, CoursePackage coursePackage) {
        this.parent = fragment;
        this.coursePackage = coursePackage;
    }

    @Override
    public void onConfirm(Dialog dialog, int from, int sex, String name, String phone, String address, String shoeSize) {
        // Checks run in order: name, phone, phone format, then address. The first failure shows a
        // toast and returns with the dialog still open; the shoe size is stored without a check.
        if (StringChecker.isEmpty(name)) {
            ToastUtils.showToast(parent.context, "请填写完整你的姓名!");
        } else if (StringChecker.isEmpty(phone)) {
            ToastUtils.showToast(parent.context, "请填写完整你的手机号码!");
        } else if (!FormValidator.isValidPhone(phone)) {
            ToastUtils.showToast(parent.context, "请填写正确的11位手机号码!");
        } else if (StringChecker.isEmpty(address)) {
            ToastUtils.showToast(parent.context, "请填写完整你的联系地址!");
        } else {
            // The values go into differently named fragment fields: from into selection, sex into
            // coinCount, name into inviteCode, phone into subject, address into body, and shoe
            // size into packageIdText.
            parent.selection = from;
            parent.coinCount = sex;
            parent.inviteCode = name;
            parent.subject = phone;
            parent.body = address;
            parent.packageIdText = shoeSize;
            if (dialog != null) {
                dialog.dismiss();
            }
            // The details are stored before this check, so a user sent to login leaves them on the
            // fragment.
            if (!NavigationUtils.isLoggedIn()) {
                NavigationUtils.openLogin(parent.getActivity());
            } else {
                User user = UserPrefs.loadUser(parent.getActivity());
                if (user.getRolecode().equals("3") || user.getRolecode().equals("4")) {
                    // A "3" user whose getHaveChild returns 2 is sent to AddChildInfo instead of
                    // paying.
                    if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
                        ToastUtils.showToast(parent.getActivity(), "暂无孩子帐号，请先添加孩子帐号");
                        parent.startActivity(new Intent(parent.getActivity(), AddChildInfo.class));
                    } else {
                        parent.showLoading();
                        parent.payPackage(coursePackage);
                    }
                } else {
                    ToastUtils.showToast(parent.getActivity(), "请用孩子或者家长账号报名");
                }
            }
        }
    }
}
