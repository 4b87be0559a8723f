/*
 * Receives WeChat pay results for the package-choose activity and maps the error code to a toast.
 * Code 0 means success: the activity saves the relation and then its presenter refreshes. Codes -1
 * and -2 only show the failure and cancel toasts.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

/** WeChat pay callback refresh. */
class ChoosePayReceiver extends WeChatPayReceiver {
    final ThreeGoodSecretPackageChooseActivity activity;

    ChoosePayReceiver(ThreeGoodSecretPackageChooseActivity host) {
        activity = host;
    }

    @Override
    public void onPayResult(String errorStr, int errorCode) {
        // Any code other than 0, -1 or -2 is ignored and shows no toast.
        if (errorCode == 0) {
            ToastUtils.showToast(activity.context,
                    activity.getResources().getString(R.string.tip_pay_successful));
            activity.saveRelation();
            activity.presenter.refresh();
        } else if (errorCode == -1) {
            ToastUtils.showToast(activity.context,
                    activity.getResources().getString(R.string.tip_pay_failure));
        } else if (errorCode == -2) {
            ToastUtils.showToast(activity.context,
                    activity.getResources().getString(R.string.tip_pay_cancel));
        }
    }
}
