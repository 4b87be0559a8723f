/*
 * Timer task for the registration countdown. Each run lowers the activity's shared
 * countdownSeconds and then passes the button update to the UI thread.
 */
package com.dordelix.best_learn.ui;

import java.util.TimerTask;

class RegisterCountDownTask extends TimerTask {

    final RegisterActivity owner;

    RegisterCountDownTask(RegisterActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.countdownSeconds--;
        // At zero the timer is cancelled, so this is the last run that posts an updater.
        if (owner.countdownSeconds <= 0) {
            owner.countdownTimer.cancel();
        }
        // Views may only be changed on the main thread, and a TimerTask runs on the Timer's own
        // thread.
        owner.runOnUiThread(new RegisterCountDownUiUpdater(this));
    }

}
