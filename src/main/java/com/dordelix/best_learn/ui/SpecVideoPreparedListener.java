/*
 * Starts the video only after the MediaPlayer reports that it is prepared, by calling
 * startPlayback on the activity.
 */
package com.dordelix.best_learn.ui;

import android.media.MediaPlayer;

class SpecVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final SpecVideoPlayActivity owner;

    SpecVideoPreparedListener(SpecVideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        owner.startPlayback();
    }
}
