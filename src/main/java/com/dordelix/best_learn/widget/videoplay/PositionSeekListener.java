/*
 * Links the position bar, whose range is the duration in milliseconds, to playback. Every progress
 * change, from the user or from ProgressHandler, rewrites the current time. During a drag the
 * progress loop is paused so it can't move the thumb. On release the video seeks there and the
 * loop resumes.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.widget.SeekBar;

class PositionSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivityVideoPlay activity;

    PositionSeekListener(MainActivityVideoPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.formatTime(activity.currentTimeText, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.progressHandler.removeMessages(1);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int target = seekBar.getProgress();
        activity.videoView.seekTo(target);
        activity.progressHandler.sendEmptyMessage(1);
    }
}
