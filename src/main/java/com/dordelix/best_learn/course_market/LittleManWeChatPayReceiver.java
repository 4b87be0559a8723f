/*
 * Turns WeChat Pay result codes into toasts for the ThreeGoodLittleManXxxActivity screen. On
 * success it also reloads order info and refreshes the course API.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

class LittleManWeChatPayReceiver extends WeChatPayReceiver {
    final ThreeGoodLittleManXxxActivity activity;

    LittleManWeChatPayReceiver(ThreeGoodLittleManXxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(String outTradeNo, int errCode) {
        // In WeChat Pay result codes, 0 is success, -1 is failure and -2 is a user cancel. Any
        // other code shows nothing and changes nothing.
        if (errCode == 0) {
            ToastUtils.showToast(this.activity.context, activity.getResources().getString(R.string.tip_pay_successful));
            this.activity.requestOrderInfo();
            this.activity.courseApi.refresh();
        } else if (errCode == -1) {
            ToastUtils.showToast(this.activity.context, activity.getResources().getString(R.string.tip_pay_failure));
        } else if (errCode == -2) {
            ToastUtils.showToast(this.activity.context, activity.getResources().getString(R.string.tip_pay_cancel));
        }
    }
}
