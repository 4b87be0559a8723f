/*
 * When playback finishes, shows the start icon on the play button so it offers play again. Only
 * local videos use it, since remote ones replace this completion listener.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.media.MediaPlayer;

import com.dordelix.best_learn.R;

class PlayIconResetListener implements MediaPlayer.OnCompletionListener {
    private final MainActivityVideoPlay activity;

    PlayIconResetListener(MainActivityVideoPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.pauseImage.setImageResource(R.drawable.video_start_style);
    }
}
