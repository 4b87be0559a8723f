/*
 * Main-thread step run when SpecVideoTimerTask fires. It stops the video, cancels countDownTimer
 * so it fires no more, shows a time-is-up toast and closes the player.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class SpecVideoTimeoutUiRunnable implements Runnable {
    final SpecVideoTimerTask owner;

    SpecVideoTimeoutUiRunnable(SpecVideoTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.videoView.stopPlayback();
        owner.owner.countDownTimer.cancel();
        ToastUtils.showToast(owner.owner, owner.owner.getResources().getString(R.string.tip_see_video_are_out_of_time_earn_red_flowers_look_at));
        owner.owner.finish();
    }

}
