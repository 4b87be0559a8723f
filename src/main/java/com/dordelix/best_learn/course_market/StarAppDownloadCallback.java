/*
 * Turns download events into Messages for CheckStarAppActivity's handler, so the UI work runs on
 * that handler's thread rather than on the callback's. The codes are 1 for start, 3 for failure, 4
 * for success and 5 for progress, which carries a ProgressInfo. A cancel sends no message.
 */
package com.dordelix.best_learn.course_market;

import android.os.Message;
import android.util.Log;

import com.dordelix.best_learn.ProgressInfo;
import com.dordelix.best_learn.UpdateListener;

class StarAppDownloadCallback implements UpdateListener {

    /**
     * {@link CheckStarAppActivity}
     */
    final CheckStarAppActivity activity;

    StarAppDownloadCallback(CheckStarAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String fileName) {
        // The file name is stored before code 4 is sent, because the handler installs the APK from
        // activity.fileName when it handles that code.
        activity.fileName = fileName;
        final Message msg = Message.obtain();
        msg.what = 4;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onStart() {
        final Message msg = Message.obtain();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(String msg) {
        final Message msg2 = Message.obtain();
        msg2.what = 3;
        activity.handler.sendMessage(msg2);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
        Log.i(CheckStarAppActivity.TAG, "total--->>" + total);
        Log.i(CheckStarAppActivity.TAG, "current--->>" + current);
        final Message msg = Message.obtain();
        msg.what = 5;
        // Total and current are packed into one ProgressInfo so that a single message carries both
        // values.
        msg.obj = new ProgressInfo(total, current);
        activity.handler.sendMessage(msg);
    }
}
