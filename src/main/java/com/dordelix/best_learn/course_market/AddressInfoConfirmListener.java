/*
 * Handles confirmation of the gift-size and contact form. It validates name, phone and address,
 * copies every dialog value into the host ThreeGoodCourseChooseActivity, and then sends the user
 * to login, a role warning, the add-child screen or order submission. The checks run in a fixed
 * order and stop at the first failure with a toast, so an empty name is reported even when the
 * phone is also wrong. The dialog is dismissed only after all three fields pass, so it stays open
 * for correction otherwise.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Intent;

import com.dordelix.best_learn.dialog.GiftSizeDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * AddressInfoConfirmListener - 地址信息确认监听器。
 * <p>
 * 当用户在 {@link GiftSizeDialog} 弹窗中确认时触发。
 * 验证姓名、手机号码（11位）和联系地址字段的完整性。
 * 验证通过后，进行用户角色检查：
 * <ul>
 *   <li>仅角色码为 3 或 4 的账号可报名</li>
 *   <li>角色码为 3 且 haveChild 为 2 时需先添加孩子账号</li>
 * </ul>
 */
class AddressInfoConfirmListener implements GiftSizeDialog.SizeConfirmListener {

    /** 宿主 Activity 引用 */
    final ThreeGoodCourseChooseActivity activity;

    AddressInfoConfirmListener(ThreeGoodCourseChooseActivity activity) {
        this.activity = activity;
    }

    /**
     * @param dialog    弹窗
     * @param name      姓名
     * @param phone     手机号
     * @param address   地址
     */
    @Override
    public void onConfirm(Dialog dialog, int sizeIndex, int quantity, String name, String phone, String address, String remark) {
        // 验证姓名
        if (StringChecker.isEmpty(name)) {
            ToastUtils.showToast(activity.context, "请填写完整你的姓名!");
            return;
        }
        // 验证手机号
        if (StringChecker.isEmpty(phone)) {
            ToastUtils.showToast(activity.context, "请填写完整你的手机号码!");
            return;
        } else if (!FormValidator.isValidPhone(phone)) {
            // A non-empty phone must still pass FormValidator.isValidPhone, and the toast asks for
            // an 11-digit number.
            ToastUtils.showToast(activity.context, "请填写正确的11位手机号码!");
            return;
        }
        // 验证地址
        if (StringChecker.isEmpty(address)) {
            ToastUtils.showToast(activity.context, "请填写完整你的联系地址!");
            return;
        }

        // 保存用户填写的信息到宿主 Activity
        activity.firstParam = sizeIndex;
        // The values are stored before the login check, so they are already on the activity when
        // login is opened. sizeIndex, quantity and remark are stored without any validation.
        activity.secondParam = quantity;
        activity.userName = name;
        activity.userPhone = phone;
        activity.userAddress = address;
        activity.userRemark = remark;

        if (dialog != null) {
            dialog.dismiss();
        }

        // 检查用户登录状态
        if (!NavigationUtils.isLoggedIn()) {
            NavigationUtils.openLogin(activity);
        } else {
            // 角色检查：仅角色码 3 和 4 可报名
            User user = UserPrefs.loadUser(activity);
            // Role codes are compared as strings, and only "3" and "4" get past this point.
            if (!user.getRolecode().equals("3") && !user.getRolecode().equals("4")) {
                ToastUtils.showToast(activity, "请用孩子或者家长账号报名");
            } else {
                // 角色码 3 需已有孩子账号
                if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
                    // Role 3 with haveChild 2 is sent to AddChildInfo instead of submitting. Role
                    // 4 skips this check entirely.
                    ToastUtils.showToast(activity, "暂无孩子帐号，请先添加孩子帐号");
                    activity.startActivity(new Intent(activity, AddChildInfo.class));
                } else {
                    // The loading indicator is shown before submitOrder, and submitOrder is
                    // reached only on this path.
                    activity.showLoading();
                    activity.submitOrder();
                }
            }
        }
    }

}
