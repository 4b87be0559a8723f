/*
 * Handles the server's answer to a reply sent from showCommentReplyDialog. On success it shows a
 * toast and reloads the fragment's comment list from page 1; on every answer, success or failure,
 * it closes the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.util.ToastUtils;

class CommentReplyCallback2 implements ResultCallback {
    final CommentReplySubmitClickListener parent;

    private final Activity activity;
    private final AlertDialog dialog;

    CommentReplyCallback2(CommentReplySubmitClickListener parent, Activity activity, AlertDialog dialog) {
        this.parent = parent;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String ac, Object result, boolean success) {
        if (success) {
            ToastUtils.showToast(activity, "评论成功");
            // The reload is skipped until the fragment's adapter and client exist; clearing comes
            // first so page 1 replaces the old rows instead of being appended to them.
            if (parent.outer.adapter != null && parent.outer.commentApi != null) {
                parent.outer.adapter.clearData();
                parent.outer.pageNumber = 1;
                parent.outer.showLoading();
                parent.outer.commentApi.loadCourseComments(parent.outer.pageNumber);
            }
        }
        dialog.dismiss();
    }
}
