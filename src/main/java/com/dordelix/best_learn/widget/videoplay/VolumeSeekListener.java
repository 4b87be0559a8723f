/*
 * Writes the volume bar's position straight to the music stream, with flags 0 so no system volume
 * panel appears. It also fires when adjustVolume sets the bar, which writes the same level again.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivityVideoPlay activity;

    VolumeSeekListener(MainActivityVideoPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
