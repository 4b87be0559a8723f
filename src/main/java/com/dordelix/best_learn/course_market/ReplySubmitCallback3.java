/*
 * Handles the answer to a reply sent from showReplyDialog. On success it shows a toast and reloads
 * the fragment's list from page 1; then it closes the dialog whether or not the send succeeded.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.util.ToastUtils;

class ReplySubmitCallback3 implements ResultCallback {
    final ReplySubmitClickListener2 parent;

    private final Activity activity;
    private final AlertDialog dialog;

    ReplySubmitCallback3(ReplySubmitClickListener2 parent, Activity activity, AlertDialog dialog) {
        this.parent = parent;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String ac, Object result, boolean success) {
        if (success) {
            ToastUtils.showToast(activity, "评论成功");
            // Both the adapter and the client must exist for the reload; the list is cleared
            // before page 1 is requested so old rows are not kept beside the new ones.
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
