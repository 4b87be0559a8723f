package com.dordelix.best_learn.course_market;

import java.util.TimerTask;

/**
 * Posted to the UI thread by IndexHomeActivity and clears backPressed when it runs.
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
