/*
 * Playback contract in which progress and seek positions are longs and volume is a float.
 */
package com.dordelix.best_learn.camera.crtest.listener;

public interface PlayerControl {
	public void start();
	public void pause();
	public void setProgress(long progress);
	public void setVolume(float volume);
	public void seekTo(long position);
	public void release();
}
