/*
 * Pay-result receiver for ThreeGoodFamilyTripActiveDetailActivity. It shows a toast for result
 * codes 0, -1 and -2 and, on success, refreshes data through the activity's tripApiClient. Other
 * codes are ignored without feedback.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * TripPayResultReceiver - 亲子活动的微信支付结果接收器。
 * <p>
 * 继承自 {@link com.dordelix.best_learn.service.WeChatPayReceiver}，
 * 接收支付结果并做出相应的页面响应。
 * 支付成功后刷新数据。
 * </p>
 */
class TripPayResultReceiver extends WeChatPayReceiver {

    final ThreeGoodFamilyTripActiveDetailActivity activity;

    TripPayResultReceiver(ThreeGoodFamilyTripActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(String orderId, int result) {
        if (result == 0) {
            // 支付成功
            ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_successful));
            // Unlike PayResultReceiver, success here triggers no gift report; only the refresh
            // runs.
            activity.tripApiClient.refreshAfterPayment();
        } else if (result == -1) {
            // 支付失败
            ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_failure));
        } else if (result == -2) {
            // 用户取消支付
            ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.tip_pay_cancel));
        }
    }

}
