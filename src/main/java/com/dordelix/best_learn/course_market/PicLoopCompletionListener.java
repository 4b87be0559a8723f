/*
 * Restarts playback when the media ends and switches the player to looping, so from then on it
 * repeats by itself.
 */
package com.dordelix.best_learn.course_market;

import android.media.MediaPlayer;

class PicLoopCompletionListener implements MediaPlayer.OnCompletionListener {
	final PublishCzTimePicActivity activity;

	PicLoopCompletionListener(PublishCzTimePicActivity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer player) {
		player.start();
		player.setLooping(true);
	}
}
