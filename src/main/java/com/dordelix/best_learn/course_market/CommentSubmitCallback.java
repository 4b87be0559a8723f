/*
 * Result handler for a reply sent from the showReplyDialog dialog. On success it shows a toast,
 * empties the fragment's shared list and reloads page 1 through the fragment's own ApiClient. On
 * either outcome the dialog is then dismissed.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.util.ToastUtils;

class CommentSubmitCallback implements ResultCallback {
    final CommentSubmitListener outer;

    private final Activity activity;
    private final AlertDialog dialog;

    CommentSubmitCallback(CommentSubmitListener outer, Activity activity, AlertDialog dialog) {
        this.outer = outer;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String httpUrl, Object obj, boolean flag) {
        if (flag) {
            ToastUtils.showToast(activity, "评论成功");
            // adapter and dataRequester stay null until the fragment's initViews runs, so the
            // reload is skipped for a fragment whose view was never built.
            if (outer.fragment.adapter != null && outer.fragment.dataRequester != null) {
                outer.fragment.adapter.clear();
                outer.fragment.pageNumber = 1;
                outer.fragment.showLoading();
                outer.fragment.dataRequester.loadCourseComments(outer.fragment.pageNumber);
            }
        }
        dialog.dismiss();
    }
}
