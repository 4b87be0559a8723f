/*
 * Runs on the UI thread, posted by LostPasswordCountdownTask on each tick. It writes the
 * count-down prefix, the remaining seconds and the seconds suffix into the get-code button. When
 * the count is zero or less, it re-enables the button, replaces the label with the resend text and
 * cancels the activity's timer.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;

class CountdownUiUpdater implements Runnable {
    CountdownUiUpdater(LostPasswordCountdownTask countdownTask) {
        lostPasswordCountdownTask = countdownTask;
    }

    public void run() {
        String country = lostPasswordCountdownTask.activity.context.getResources().getString(R.string.tip_count_down);
        StringBuilder builder = new StringBuilder(country);
        lostPasswordCountdownTask.activity.getCodeButton.setText((builder.append(lostPasswordCountdownTask.activity.countdownSeconds)).append(lostPasswordCountdownTask.activity.context.getResources().getString(R.string.tip_second)).toString());
        if (lostPasswordCountdownTask.activity.countdownSeconds <= 0) {
            lostPasswordCountdownTask.activity.getCodeButton.setEnabled(true);
            lostPasswordCountdownTask.activity.getCodeButton.setText(lostPasswordCountdownTask.activity.getResources().getString(R.string.register_repeat_get_msg_authentication));
            lostPasswordCountdownTask.activity.countdownTimer.cancel();
        }
    }

    final LostPasswordCountdownTask lostPasswordCountdownTask;
}
