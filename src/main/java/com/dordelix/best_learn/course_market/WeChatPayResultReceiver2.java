/*
 * Receives WeChat Pay results for StrengthenClassActivityNew. It shows a toast for success,
 * failure or cancel, and refreshes the data only on success.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

class WeChatPayResultReceiver2 extends WeChatPayReceiver {

        final StrengthenClassActivityNew activity;

        WeChatPayResultReceiver2(StrengthenClassActivityNew activity) {
            this.activity = activity;
        }

        @Override
        public void onPayResult(String orderCode, int result) {
            // Result 0 is success, -1 failure and -2 cancel. Any other code shows nothing, and
            // only 0 reloads through the presenter.
            if (result == 0) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_pay_successful));
                activity.presenter.refreshAfterPayment();
            } else if (result == -1) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_pay_failure));
            } else if (result == -2) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_pay_cancel));
            }
        }

    }
