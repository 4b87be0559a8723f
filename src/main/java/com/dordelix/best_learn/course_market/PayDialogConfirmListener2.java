package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * PayDialogConfirmListener2 - 订单支付确认监听器。
 * <p>
 * 当用户在 {@link OrderLessonDialog} 订单弹窗中点击支付按钮时触发。
 * 支持两种支付方式：
 * <ul>
 *   <li><b>方式 1：</b>生成订单号并调用下单接口，金额转换为整数分</li>
 *   <li><b>方式 2：</b>调用父 Activity 的 {@code submitPayment()} 方法</li>
 * </ul>
 * </p>
 * <p>
 * 支付前会校验组织选择是否完成（邀请码不为空），未选择则提示用户。
 *
 * @see PayDialogCallback
 */
class PayDialogConfirmListener2 implements OrderLessonDialog.PayListener {

    /** 外部类引用 */
    final PayDialogCallback owner;
    private final String courseId;

    PayDialogConfirmListener2(PayDialogCallback owner, String courseId) {
        this.owner = owner;
        this.courseId = courseId;
    }

    /**
     * @param dialog   订单支付弹窗
     * @param payType  支付方式标识（1 或 2）
     * @param money    支付金额（元）
     * @param count    数量
     */
    @Override
    public void onPay(Dialog dialog, int payType, float money, int count) {
        // The invite code is read again from the dialog here. This replaces whatever
        // OrganizationSelectListener stored.
        final OrderLessonDialog orderDialog = (OrderLessonDialog) dialog;
        // 获取用户选择的组织邀请码
        owner.activity.pendingTitle = orderDialog.getInviteCode();

        // With no code the dialog stays open and no request is sent.
        if (StringChecker.isEmpty(owner.activity.pendingTitle)) {
            // 未选择组织，提示用户选择推荐机构
            ToastUtils.showToast(owner.activity.context, "请选择您的推荐机构");
        } else {
            // For example, money 12.5 is sent as 1250. The amount is rounded to the nearest cent.
            if (payType == 1) {
                String orderNo = owner.activity.generateOrderNo();
                // The same number is kept in outTradeNo and sent with the order.
                owner.activity.outTradeNo = orderNo;
                // 金额从元转为分（乘以100并取整）
                owner.activity.courseApi.createPayOrder(
                        owner.activity.coursePackage.getId(), courseId, count,
                        Math.round(money * 100), orderNo, owner.activity.pendingTitle,
                        orderDialog.getCount(), owner.activity.sourceMode);
            } else if (payType == 2) {
                owner.activity.submitPayment(
                        owner.activity.coursePackage, money, count,
                        owner.activity.buildSelectionKey(),
                        owner.activity.pendingTitle,
                        orderDialog.getCount(),
                        owner.activity.sourceMode);
            }
            // 支付发起后关闭弹窗
            if (dialog != null && dialog.isShowing()) {
                // A payType other than 1 or 2 sends nothing but still closes the dialog.
                dialog.dismiss();
            }
        }
    }

}
