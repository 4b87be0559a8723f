/*
 * Once-per-second countdown. Each run decrements the host's countDown; at zero or below it shows a
 * time-up toast and finishes the host, otherwise it reposts itself one second later.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class YiLeYuanCountdownRunnable implements Runnable {

    final YiLeYuanWebViewActivity activity;

    YiLeYuanCountdownRunnable(YiLeYuanWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // For example, countDown 3 finishes on the third run, about two seconds after the first.
        activity.countDown--;
        if (activity.countDown <= 0) {
            ToastUtils.showToast(activity.context, activity.context.getResources().getString(R.string.tip_parents_settime_gameover));
            activity.finish();
        } else {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
