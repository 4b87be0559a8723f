/*
 * Passes the FileBean's path to AudioPlayer.play on whatever thread runs the task.
 */
package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.pojo.FileBean;
import com.dordelix.best_learn.util.AudioPlayer;

class DeleteFileTask implements Runnable {
	final DeleteFileClickListener listener;
	private final FileBean file;
	DeleteFileTask(DeleteFileClickListener listener, FileBean file) {
		this.listener = listener;
		this.file = file;
	}
	@Override
	public void run() {
		// Any exception is printed and swallowed, so the thread ends quietly.
		try {
			AudioPlayer.play(file.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
