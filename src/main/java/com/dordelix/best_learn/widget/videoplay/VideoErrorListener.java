/*
 * Returns false for every playback error, marking it unhandled so the platform's default error
 * handling for the player still runs.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    private final MainActivityVideoPlay activity;

    VideoErrorListener(MainActivityVideoPlay activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
