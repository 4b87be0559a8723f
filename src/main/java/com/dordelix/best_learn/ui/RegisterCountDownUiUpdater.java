/*
 * Runs on the UI thread after each countdown tick and shows the remaining seconds on the
 * authentication code button.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;

class RegisterCountDownUiUpdater implements Runnable {

    final RegisterCountDownTask owner;

    RegisterCountDownUiUpdater(RegisterCountDownTask owner) {
        this.owner = owner;
    }

    public void run() {
        // The label is the prefix string, then the seconds, then the suffix string. For example,
        // 59 seconds left gives prefix + "59" + suffix.
        owner.owner.authCodeButton.setText(owner.owner.getResources().getString(R.string.tip_count_down) + owner.owner.countdownSeconds
                + owner.owner.getResources().getString(R.string.tip_second));
        // At zero, the countdown label set above is replaced by the re-request text and the button
        // is enabled again. Calling Timer.cancel a second time has no further effect.
        if (owner.owner.countdownSeconds <= 0) {
            owner.owner.authCodeButton.setEnabled(true);
            owner.owner.authCodeButton.setText(owner.owner.getResources().getString(R.string.register_repeat_get_msg_authentication));
            owner.owner.countdownTimer.cancel();
        }
    }

}
