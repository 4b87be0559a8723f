/*
 * Closes the player screen when a remote video plays to its end, in place of the icon reset that
 * local videos get.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private final MainActivityVideoPlay activity;

    VideoCompletionListener(MainActivityVideoPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}
