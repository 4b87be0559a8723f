/*
 * Runnable that reaches the fragment through the holder's listener and calls its loadData.
 */
package com.dordelix.best_learn.course_market;

class CommentRetryTask implements Runnable {
    final RetryLoadHolder retryLoadHolder;

    CommentRetryTask(RetryLoadHolder retryLoadHolder) {
        this.retryLoadHolder = retryLoadHolder;
    }

    @Override
    public void run() {
        retryLoadHolder.listener.fragment.loadData();
    }
}
