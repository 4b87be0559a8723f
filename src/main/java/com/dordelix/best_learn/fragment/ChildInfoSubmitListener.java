/*
 * Handles the confirm button of a GiftContactDialog for CoursePackageFragment. It checks the name,
 * then the phone, then the address; the first failure shows a toast and leaves the dialog open.
 * After validation it stores the values on the fragment and starts checkout only for a logged-in
 * user whose role code allows it.
 */
package com.dordelix.best_learn.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.dordelix.best_learn.course_market.AddChildInfo;
import com.dordelix.best_learn.dialog.GiftContactDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

class ChildInfoSubmitListener implements GiftContactDialog.GiftConfirmListener {
    final CoursePackageFragment owner;

    ChildInfoSubmitListener(CoursePackageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Dialog dialog, int leftId, int rightId, String username, String phone,
                          String address, String remark) {
        // The checks run in this order, so an empty name together with a bad phone shows only the
        // name toast. The remark is never checked and may be empty.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast(owner.getActivity(), "请填写完整你的姓名!");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(owner.getActivity(), "请填写完整你的手机号码!");
        } else if (!FormValidator.isValidPhone(phone)) {
            ToastUtils.showToast(owner.getActivity(), "请填写正确的11位手机号码!");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(owner.getActivity(), "请填写完整你的联系地址!");
        } else {
            // The values are stored on the owner before the login check, so they are already set
            // even when the user is sent to log in.
            owner.subjectNumber = username;
            owner.bodyNumber = phone;
            owner.totalFeeNumber = address;
            owner.amountNumber = remark;
            if (dialog != null) {
                dialog.dismiss();
            }
            // A user who is not logged in is sent to the login screen, and nothing here resumes
            // checkout afterwards.
            if (!NavigationUtils.isLoggedIn()) {
                NavigationUtils.openLogin(owner.getActivity());
            } else {
                User currUser = UserPrefs.loadUser(owner.getActivity());
                // Only role codes "3" and "4" go on, and getRolecode() must not be null because
                // equals is called on it.
                if (currUser.getRolecode().equals("3") || currUser.getRolecode().equals("4")) {
                    // Role "3" with haveChild equal to 2 is sent to AddChildInfo instead of
                    // checkout. Role "4" always reaches checkout.
                    if (currUser.getRolecode().equals("3") && currUser.getHaveChild() == 2) {
                        ToastUtils.showToast(owner.getActivity(), "暂无孩子帐号，请先添加孩子帐号");
                        Intent intent = new Intent(owner.getActivity(), AddChildInfo.class);
                        owner.startActivity(intent);
                    } else {
                        // Checkout gets the fragment's selected book and the add list held in the
                        // static ThreegoodSecretNewActivity.secretBean.
                        owner.startCheckout(owner.selectedBook, ThreegoodSecretNewActivity.secretBean.addList);
                    }
                } else {
                    ToastUtils.showToast(owner.getActivity(), "请用孩子或者家长账号报名");
                }
            }
        }
    }
}
