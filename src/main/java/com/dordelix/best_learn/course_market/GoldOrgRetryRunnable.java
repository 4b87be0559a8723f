/*
 * Runnable that calls initContent on the object reached through the retry task's chain of owners.
 */
package com.dordelix.best_learn.course_market;

class GoldOrgRetryRunnable implements Runnable{

	final GoldOrgRetryTask owner;
	
	GoldOrgRetryRunnable(GoldOrgRetryTask task) {
		owner = task;
	}

	@Override
	public void run() {
		owner.owner.owner.initContent();		
	}
	
}
