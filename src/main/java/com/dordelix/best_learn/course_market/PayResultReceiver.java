/*
 * Pay-result receiver for ThreeGoodCourseChooseActivity. It maps the result code delivered through
 * WeChatPayReceiver to a toast, plus a data refresh on success. Codes 0, -1 and -2 mean success,
 * failure and cancel; any other code is ignored without feedback.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * PayResultReceiver - 微信支付结果接收器。
 * <p>
 * 继承自 {@link com.dordelix.best_learn.service.WeChatPayReceiver}，
 * 接收支付结果通知。支付成功后刷新数据；
 * 支付失败或取消时显示相应提示。
 * </p>
 */
class PayResultReceiver extends WeChatPayReceiver {

    /** 宿主 Activity 引用 */
    final ThreeGoodCourseChooseActivity activity;

    PayResultReceiver(ThreeGoodCourseChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(String orderId, int result) {
        if (result == 0) {
            // 支付成功
            ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_successful));
            // After a successful payment, the activity's api refresh is requested before the
            // optional gift report.
            activity.api.refreshAfterPayment();
            // mode 不为 1 时额外调用 reportGiftInfo
            if (activity.mode != 1) {
                // mode 1 is the same flag PayDialogCallback uses to hide the quantity area and
                // charge the class-card price.
                activity.reportGiftInfo();
            }
        } else if (result == -1) {
            // 支付失败
            ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_failure));
        } else if (result == -2) {
            // 用户取消支付
            ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_cancel));
        }
    }

}
