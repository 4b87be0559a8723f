/*
 * Runnable that reruns initViews on the waiting activity, reached through the worker and its
 * listener.
 */
package com.dordelix.best_learn.course_market;

class RetryLoadRunnable implements Runnable {
    final RetryWorker worker;

    RetryLoadRunnable(RetryWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.listener.activity.initViews();
    }
}
