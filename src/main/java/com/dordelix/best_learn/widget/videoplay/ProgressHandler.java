/*
 * Runs the progress loop. Each message 1 reads the position and duration and writes both times. It
 * then sets the position bar's range to the duration in milliseconds and its progress to the
 * position, and re-posts itself 500 ms later. Removing message 1 ends the loop.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    private final MainActivityVideoPlay activity;

    ProgressHandler(MainActivityVideoPlay activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            int current = activity.videoView.getCurrentPosition();
            int total = activity.videoView.getDuration();
            activity.formatTime(activity.currentTimeText, current);
            activity.formatTime(activity.totalTimeText, total);
            activity.positionSeekBar.setMax(total);
            activity.positionSeekBar.setProgress(current);
            activity.progressHandler.sendEmptyMessageDelayed(1, 500);
        }
    }
}
