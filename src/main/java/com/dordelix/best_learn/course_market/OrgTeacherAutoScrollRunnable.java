/*
 * Self-rescheduling runnable for OrgTeacherListActivity. Each run increments lastPosition, selects
 * that page, and reposts itself on the activity's handler with a 4000 ms delay.
 */
package com.dordelix.best_learn.course_market;

class OrgTeacherAutoScrollRunnable implements Runnable {

	final OrgTeacherListActivity activity;

	OrgTeacherAutoScrollRunnable(OrgTeacherListActivity orgTeacherListActivity) {

		this.activity = orgTeacherListActivity;
	}

	@Override
	public void run() {

		activity.lastPosition++;
		activity.selectPage(activity.lastPosition);
		activity.handler.postDelayed(this, 4000);

	}
}
