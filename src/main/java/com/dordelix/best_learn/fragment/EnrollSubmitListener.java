/*
 * Validates the contact form returned by the gift dialog, stores the accepted values on the
 * fragment, then routes by login state and account role. A user who is not logged in is sent to
 * login. Role "3" with no child opens the add-child screen, role "3" with a child and role "4" go
 * on to handleBookAction with the cart list, and any other role gets a toast. Validation stops at
 * the first failing field.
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

class EnrollSubmitListener implements GiftContactDialog.GiftConfirmListener {
    final GoodTeacherRecommendFragment fragment;

    EnrollSubmitListener(GoodTeacherRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(Dialog dialog, int amount, int coins,
                          String itemId, String phone, String address, String realPay) {
        // Checks run in order: name (itemId), phone present, phone format via FormValidator, then
        // address; the first failure shows a toast and leaves the dialog open.
        if (TextUtils.isEmpty(itemId)) {
            ToastUtils.showToast(fragment.getActivity(), "请填写完整你的姓名!");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(fragment.getActivity(), "请填写完整你的手机号码!");
        } else if (!FormValidator.isValidPhone(phone)) {
            ToastUtils.showToast(fragment.getActivity(), "请填写正确的11位手机号码!");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(fragment.getActivity(), "请填写完整你的联系地址!");
        } else {
            // Values are stored crosswise: itemId into orderSelection, phone into orderSubject,
            // address into orderCoins and realPay into orderAmount, so anything reading these
            // fields sees this mapping.
            fragment.orderSelection = itemId;
            fragment.orderSubject = phone;
            fragment.orderCoins = address;
            fragment.orderAmount = realPay;
            if (dialog != null) {
                dialog.dismiss();
            }
            // 检测登录状态
            if (NavigationUtils.isLoggedIn()) {
                User user = UserPrefs.loadUser(fragment.getActivity());
                // 检测是否绑定孩子
                if (user.getRolecode().equals("3") || user.getRolecode().equals("4")) {
                    if (user.getRolecode().equals("3")) {
                        // A getHaveChild value of 2 is treated as no child account bound.
                        if (user.getHaveChild() == 2) {
                            ToastUtils.showToast(fragment.getActivity(),
                                    "暂无孩子帐号，请先添加孩子帐号");
                            Intent intent = new Intent(fragment.getActivity(),
                                    AddChildInfo.class);
                            fragment.startActivity(intent);
                        } else {
                            fragment.handleBookAction(
                                    fragment.selectedBook,
                                    ThreegoodSecretNewActivity.secretBean.addList);
                        }
                    } else {
                        fragment.handleBookAction(
                                fragment.selectedBook,
                                ThreegoodSecretNewActivity.secretBean.addList);
                    }
                } else {
                    ToastUtils.showToast(fragment.getActivity(), "请用孩子或者家长账号报名");
                }
            } else {
                NavigationUtils.openLogin(fragment.getActivity());
            }
        }
    }
}
