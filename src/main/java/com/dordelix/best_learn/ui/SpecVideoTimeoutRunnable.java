/*
 * One-second tick posted on the player's handler. It counts timeToCountDown down and, at zero,
 * shows a time-up toast and closes the player.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class SpecVideoTimeoutRunnable implements Runnable {
    final SpecVideoPlayActivity owner;

    SpecVideoTimeoutRunnable(SpecVideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // For example, with timeToCountDown at 3 the runnable runs three times; the third run
        // reaches 0, finishes the activity and posts nothing more.
        owner.timeToCountDown--;
        if (owner.timeToCountDown <= 0) {
            ToastUtils.showToast(owner.context, owner.context.getResources().getString(R.string.tip_timeiscome_endplay));
            owner.finish();
        } else {
            owner.handler.postDelayed(this, 1000);
        }
    }
}
