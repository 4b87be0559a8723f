/*
 * Handles the pay choice from the reward dialog for one inspiration. A zero or negative amount
 * only shows a prompt and leaves the dialog open. payType 1 sends the reward through the
 * presenter, payType 2 starts a paid reward request, and any other type only closes the dialog;
 * the coin argument is not used.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.RewardPayDialog;
import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.util.ToastUtils;

class RewardCallback implements RewardPayDialog.PayListener {
    final EditReadingsActivity activity;
    private final ReadInspiration inspiration;

    RewardCallback(EditReadingsActivity activity, ReadInspiration inspiration) {
        this.activity = activity;
        this.inspiration = inspiration;
    }

    @Override
    public void onPay(Dialog dialog, int payType, float money, int coin) {
        if (money <= 0) {
            ToastUtils.showToast(activity.context, "请选择您要打赏的金额");
        } else {
            // In type 1, for example, money 12.5 is sent as Math.round(12.5 * 100) = 1250.
            if (payType == 1) {
                // 金额以分为单位
                activity.presenter.rewardInspiration(inspiration.getId(), inspiration.getReplyUid(),
                        Math.round(money * 100));
            } else if (payType == 2) {
                EditReadingsActivity.requestRewardPay(activity, inspiration, money);
            }

            // The dialog closes only after a positive amount, and only if it exists and is still
            // showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
