/*
 * Passes a stored path to AudioPlayer.play when run, printing and dropping any exception it
 * throws.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.util.AudioPlayer;

class DeleteNoticeFileTask implements Runnable {
	final DeleteNoticeFileClickListener listener;
	private final String path;
	DeleteNoticeFileTask(DeleteNoticeFileClickListener listener, String path) {
		this.listener = listener;
		this.path = path;
	}
	@Override
	public void run() {
		try {
			AudioPlayer.play(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
