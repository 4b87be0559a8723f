/*
 * Confirms a download by starting a new thread that runs PathTask with this listener and the url,
 * keeping that work off the UI thread.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final AssignmentActivity activity;
	private final String url;

	DownloadConfirmListener(AssignmentActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/**
	 * The which argument is ignored, so any dialog button wired to this listener starts the task.
	 */
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new PathTask(this,url)).start();
	}
}
