/*
 * Timer task for the SMS-code countdown. Each run lowers the activity's shared countdownSeconds,
 * cancels the timer at zero or below, and hands the button refresh to the UI thread.
 */
package com.dordelix.best_learn.ui;

import java.util.TimerTask;

class RegisterNewCodeCountDownTask extends TimerTask {

    final RegisterNewNewCodeActivity owner;


    RegisterNewCodeCountDownTask(RegisterNewNewCodeActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.countdownSeconds--;
        if (owner.countdownSeconds <= 0) {
            owner.countdownTimer.cancel();
        }
        // A TimerTask runs on a background thread, so the getMsgButton changes must be posted to
        // the main thread.
        owner.runOnUiThread(new RegisterNewCodeCountDownUiUpdater(this));
    }

}
