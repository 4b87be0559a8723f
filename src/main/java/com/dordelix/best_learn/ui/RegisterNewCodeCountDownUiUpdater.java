/*
 * Main-thread step after each SMS countdown tick that writes the remaining seconds onto
 * getMsgButton.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;

class RegisterNewCodeCountDownUiUpdater implements Runnable {

    final RegisterNewCodeCountDownTask owner;

    RegisterNewCodeCountDownUiUpdater(RegisterNewCodeCountDownTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The label joins the prefix string, the seconds and the suffix string. For example, 30
        // seconds left gives prefix + "30" + suffix.
        owner.owner.getMsgButton.setText(owner.owner.getResources().getString(R.string.tip_count_down) + owner.owner.countdownSeconds
                + owner.owner.getResources().getString(R.string.tip_second));
        // Once the count reaches zero, the button is enabled again and labelled for another
        // request, replacing the text just set. Cancelling the timer again has no further effect.
        if (owner.owner.countdownSeconds <= 0) {
            owner.owner.getMsgButton.setEnabled(true);
            owner.owner.getMsgButton.setText(owner.owner.getResources().getString(R.string.register_repeat_get_msg_authentication));
            owner.owner.countdownTimer.cancel();
        }
    }

}
