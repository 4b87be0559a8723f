/*
 * When playback reaches its end, the player's study time is saved first and then the activity is
 * finished.
 */
package com.dordelix.best_learn.ui;

import android.media.MediaPlayer;

class SpecVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final SpecVideoPlayActivity owner;

    SpecVideoCompletionListener(SpecVideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.saveStudyTime();
        owner.finish();
    }
}
