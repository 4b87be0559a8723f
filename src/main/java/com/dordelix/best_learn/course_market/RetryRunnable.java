/*
 * Runnable that calls refresh on the CheckStarAppActivity, reached through its RetryTask and that
 * task's listener.
 */
package com.dordelix.best_learn.course_market;

class RetryRunnable implements Runnable {

    /**
     * {@link RetryTask}
     */
    final RetryTask parent;

    RetryRunnable(RetryTask parent) {
        this.parent = parent;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        parent.listener.activity.refresh();
    }
}
