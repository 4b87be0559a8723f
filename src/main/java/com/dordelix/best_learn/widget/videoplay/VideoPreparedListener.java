/*
 * Once the remote video is prepared, calls back into the activity so the play button shows the
 * pause state.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final MainActivityVideoPlay activity;

    VideoPreparedListener(MainActivityVideoPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.handlePrepared();
    }
}
