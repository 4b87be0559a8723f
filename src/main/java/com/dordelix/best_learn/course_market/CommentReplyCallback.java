/*
 * Result callback for a reply sent by CommentReplyClickListener: on success it shows a toast and
 * reloads the activity's comment list from the first page, and it dismisses the reply dialog in
 * every case.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.util.ToastUtils;

class CommentReplyCallback implements ResultCallback {
    final CommentReplyClickListener parent;
    private final Activity activity;
    private final AlertDialog dialog;

    CommentReplyCallback(CommentReplyClickListener parent, Activity activity, AlertDialog dialog) {
        this.parent = parent;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String action, Object obj, boolean succ) {
        if (succ) {
            ToastUtils.showToast(activity, "评论成功");
            // The reload is skipped while either the adapter or the request helper is null; the
            // toast still shows.
            if (parent.activity.commentAdapter != null && parent.activity.courseRequest != null) {
                parent.activity.commentAdapter.clearData();
                // Reset to 1 before the reload, which reads it.
                parent.activity.pageNumber = 1;
                parent.activity.showLoading();
                parent.activity.courseRequest.loadCourseComments(parent.activity.pageNumber);
            }
        }
        // Runs on failure too, so the dialog closes whether or not the reply was saved.
        dialog.dismiss();
    }
}
