/*
 * Calls initViews on the MineCourseActivity reached through the task's retry listener.
 */
package com.dordelix.best_learn.course_market;

class RetryLoadRunnable2 implements Runnable {
			final RetryLoadTask2 task;
			RetryLoadRunnable2(RetryLoadTask2 t){
				task=t;
			}
			@Override
			public void run() {
				task.listener.activity.initViews();
			}
		}
