/*
 * Drives a timed demo of the activity's status view. Each message shows one state chosen by
 * retryCount mod 5, increments retryCount and posts the next empty message 2000 ms later, so the
 * states keep repeating.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

class StatusHandler extends Handler {
    final TestMultiStatusViewActivity activity;
    StatusHandler(TestMultiStatusViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // A null message stops the loop, because nothing is re-posted.
        if (message != null) {
            // cycle through the five states of the status view
            if (activity.retryCount % 5 == 1) {

                activity.statusView.showLoading();
            } else if (activity.retryCount % 5 == 2) {

                activity.statusView.showContent();
            } else if (activity.retryCount % 5 == 3) {

                activity.statusView.showEmpty();
            } else if (activity.retryCount % 5 == 4) {

                activity.statusView.showError();
            } else if (activity.retryCount % 5 == 0) {

                activity.statusView.showNoNetwork();
            }
            // Incrementing before re-posting moves the next message to the next state: a count of
            // 1 shows loading, then 2 shows content.
            activity.retryCount++;
            activity.handler.sendEmptyMessageDelayed(0, 2000);
        }
    }
}
