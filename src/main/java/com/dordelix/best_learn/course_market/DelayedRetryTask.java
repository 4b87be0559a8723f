/*
 * Advances the activity's retryCount, then posts empty message 0 to the activity's handler 2000 ms
 * later.
 */
package com.dordelix.best_learn.course_market;

class DelayedRetryTask implements Runnable {
    final TestMultiStatusViewActivity activity;
    DelayedRetryTask(TestMultiStatusViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.retryCount++;
        activity.handler.sendEmptyMessageDelayed(0, 2000);
    }
}
