/*
 * Timer tick for the resend countdown. It lowers the activity's countdownSeconds by one, cancels
 * the timer once the count reaches zero, and posts CountdownUiUpdater to update the button on the
 * UI thread.
 */
package com.dordelix.best_learn.ui;

import java.util.TimerTask;

class LostPasswordCountdownTask extends TimerTask {
    LostPasswordCountdownTask(LostPasswordActivity lostPasswordActivity) {
        activity = lostPasswordActivity;
    }

    public void run() {
        activity.countdownSeconds--;
        if (activity.countdownSeconds <= 0) {
            activity.countdownTimer.cancel();
        }
        activity.runOnUiThread(new CountdownUiUpdater(this));
    }

    final LostPasswordActivity activity;
}
