/*
 * Timer task that, when it fires, hands the time-up handling to the UI thread, because the video
 * view and toasts must be used there.
 */
package com.dordelix.best_learn.ui;

import java.util.TimerTask;

class SpecVideoTimerTask extends TimerTask {
    final SpecVideoPlayActivity owner;

    SpecVideoTimerTask(SpecVideoPlayActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUiThread(new SpecVideoTimeoutUiRunnable(this));
    }
}
