/*
 * Toggles playback from the play button. While playing, it pauses, shows the start icon and stops
 * the progress loop. Otherwise it starts playback, shows the stop icon and restarts the progress
 * loop with message 1.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.view.View;

import com.dordelix.best_learn.R;

class PlayPauseClickListener implements View.OnClickListener {
    private final MainActivityVideoPlay activity;

    PlayPauseClickListener(MainActivityVideoPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView.isPlaying()) {
            activity.pauseImage.setImageResource(R.drawable.video_start_style);
            activity.videoView.pause();
            activity.progressHandler.removeMessages(1);
        } else {
            activity.pauseImage.setImageResource(R.drawable.video_stop_style);
            activity.videoView.start();
            activity.progressHandler.sendEmptyMessage(1);
        }
    }
}
