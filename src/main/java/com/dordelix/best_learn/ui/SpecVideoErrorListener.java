package com.dordelix.best_learn.ui;

import android.media.MediaPlayer;

class SpecVideoErrorListener implements MediaPlayer.OnErrorListener {
    final SpecVideoPlayActivity owner;

    SpecVideoErrorListener(SpecVideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
        // Returning false leaves the error unhandled, so the default error handling runs and the completion listener is called.
        return false;
    }
}
