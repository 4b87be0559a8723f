/*
 * Receives the result of a reply sent by ReplySubmitClickListener. On success it shows a toast
 * and, if the owning CheckYoungEvaluateActivity has both an adapter and a request manager, clears
 * the list, resets paging to page 1 and reloads comments of the current type. In every case it
 * then dismisses the reply dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.util.ToastUtils;

class ReplySubmitCallback implements ResultCallback {

    /**
     * {@link ReplySubmitClickListener}
     */
    final ReplySubmitClickListener parent;
    /**
     * {@link ReplySubmitClickListener#context}
     */
    private final Activity activity;
    private final AlertDialog dialog;

    ReplySubmitCallback(ReplySubmitClickListener parent, Activity activity, AlertDialog dialog) {
        this.parent = parent;
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * @see com.dordelix.best_learn.api.ResultCallback#onResult(java.lang.String, java.lang.Object, boolean)
     */
    @Override
    public void onResult(String method, Object result, boolean success) {
        // On failure nothing is shown and the list is left unchanged; only the dialog is closed.
        if (success) {
            ToastUtils.showToast(activity, "\u8bc4\u8bba\u6210\u529f");
            // List需要先清空数据
            if (null != parent.activity.adapter && null != parent.activity.requestManager) {
                parent.activity.adapter.clearItems();
                // 页码从1开始
                parent.activity.pageNumber = 1;
                parent.activity.showLoading();
                // 刷新列表，type和pageNumber也要传进去
                parent.activity.requestManager.loadTypedCourseComments(parent.activity.type, parent.activity.pageNumber);
            }
        }
        // This runs for success and failure alike, so the dialog is closed once any result
        // arrives.
        dialog.dismiss();
    }
}
