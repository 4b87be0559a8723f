/*
 * Timer task that sets the activity's exitPressed flag back to false when it runs.
 */
package com.dordelix.best_learn.course_market;

import java.util.TimerTask;

class ResetNewFlagTask extends TimerTask {
		final IndexNewActivity activity;
		ResetNewFlagTask(IndexNewActivity a){
			activity=a;
		}
		@Override
		public void run() {
			activity.exitPressed = false;
		}
	}
