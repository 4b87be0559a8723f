package com.dordelix.best_learn.course_market;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and clears backPressed when the timer fires.
 */
class ResetHomeFlagTask extends TimerTask {
		final IndexHomeActivity activity;
		ResetHomeFlagTask(IndexHomeActivity a){
			activity=a;
		}
		@Override
		public void run() {
			activity.backPressed = false;
		}
	}
