/*
 * Ends the pull-to-refresh indicator on HaveBindOrgActivity's list by calling onRefreshComplete
 * when run.
 */
package com.dordelix.best_learn.course_market;

class HaveBindRefreshRunnable implements Runnable {

	final HaveBindOrgActivity owner;
	
	HaveBindRefreshRunnable(HaveBindOrgActivity haveBindOrgActivity) {
		owner = haveBindOrgActivity;
	}

	@Override
	public void run() {
		owner.refreshListView.onRefreshComplete();
	}

}
