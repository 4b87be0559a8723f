package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.OrganizationJoin;

/**
 * PayDialogOrgSelectListener - 组织选择监听器。
 * <p>
 * 当用户在订单支付弹窗中选择某个组织时触发。
 * 回调返回被选中的 {@link OrganizationJoin} 对象和邀请码，
 * 并将邀请码保存到 {@code pendingTitle}。
 * </p>
 *
 * @see PayDialogCallback
 * @see OrderLessonDialog#setOrgSelectListener(OrderLessonDialog.OrgSelectListener)
 */
class PayDialogOrgSelectListener implements OrderLessonDialog.OrgSelectListener {

    final PayDialogCallback owner;

    PayDialogOrgSelectListener(PayDialogCallback owner) {
        this.owner = owner;
    }

    /**
     * Only the code is kept; org is not read. onPay reads the code from the dialog again, so this
     * value is replaced at pay time.
     */
    @Override
    public void onOrgSelected(OrganizationJoin org, String inviteCode) {
        // 记录用户选择的组织邀请码
        owner.activity.pendingTitle = inviteCode;
    }

}
