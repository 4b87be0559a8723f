package com.dordelix.best_learn.course_market;

import android.app.Activity;

/**
 * Started on its own thread by CommentRetryClickListener: waits 2000 ms, then runs
 * CommentRetryTask on the UI thread.
 */
class RetryLoadHolder implements Runnable {
	final CommentRetryClickListener listener;

	RetryLoadHolder(CommentRetryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The fragment may have left its activity during the wait.
		Activity activity = listener.fragment.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new CommentRetryTask(this));
		}
	}
}
