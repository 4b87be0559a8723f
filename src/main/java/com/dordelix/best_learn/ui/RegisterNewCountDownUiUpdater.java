/*
 * Runs on the UI thread after each new-registration tick and shows the seconds left on authButton.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;

class RegisterNewCountDownUiUpdater implements Runnable {

    final RegisterNewCountDownTask owner;

    RegisterNewCountDownUiUpdater(RegisterNewCountDownTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The label is the prefix string, the seconds and the suffix string. For example, 10
        // seconds left gives prefix + "10" + suffix.
        owner.owner.authButton.setText(owner.owner.getResources().getString(R.string.tip_count_down) + owner.owner.countdownSeconds
                + owner.owner.getResources().getString(R.string.tip_second));
        // At zero or below, the countdown label is replaced by the re-request text and the button
        // is enabled again. Cancelling the timer a second time has no further effect.
        if (owner.owner.countdownSeconds <= 0) {
            owner.owner.authButton.setEnabled(true);
            owner.owner.authButton.setText(owner.owner.getResources().getString(R.string.register_repeat_get_msg_authentication));
            owner.owner.countdownTimer.cancel();
        }
    }

}
