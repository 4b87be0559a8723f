/*
 * Runnable that calls loadData on the CourseDetailActivity reached through the task's listener.
 */
package com.dordelix.best_learn.course_market;

class RetryLoadingRunnable implements Runnable {
    final RetryLoadingTask task;

    RetryLoadingRunnable(RetryLoadingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.activity.loadData();
    }
}
