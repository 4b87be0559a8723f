/*
 * Plays one audio source at a time through a single shared MediaPlayer: each play call first
 * releases any earlier player, then builds, prepares and starts a new one.
 */
package com.dordelix.best_learn.util;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
	private static MediaPlayer player;

	public static void play(String uri) throws IOException {
		stop();
		player = new MediaPlayer();
		player.setDataSource(uri);
		// prepare is synchronous, so this call blocks until the source is ready, and a bad source
		// throws IOException to the caller.
		player.prepare();
		player.start();
	}

	public static void stop() {
		if (player != null) {
			try {
				player.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
