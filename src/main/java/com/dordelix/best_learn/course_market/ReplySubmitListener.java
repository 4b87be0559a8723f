/*
 * Send-button handler of the dialog opened by showMessageDialog. Each click builds a fresh
 * ApiClient and registers ReplySubmitCallback2 on it, which refreshes the fragment's list and
 * closes the dialog. It then posts the typed text with the parent id, reply type and uid given
 * when the dialog was built.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

class ReplySubmitListener implements View.OnClickListener {
    final CourseCommentFragment2 fragment;

    private final Activity activity;
    private final EditText replyInput;
    private final int parentId;
    private final int replyType;
    private final int uid;
    private final AlertDialog dialog;

    ReplySubmitListener(CourseCommentFragment2 fragment, Activity activity, EditText editText, int parentId, int replyType, int uid, AlertDialog dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.replyInput = editText;
        this.parentId = parentId;
        this.replyType = replyType;
        this.uid = uid;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ApiClient apiClient = new ApiClient(activity);
        // The callback is registered before any request is made on this client.
        apiClient.addListener(new ReplySubmitCallback2(this, activity, dialog));
        // Accepts 1 to 254 characters: a 255-character message fails the < 255 test.
        if (!StringUtils.isEmpty(replyInput.getText().toString()) && replyInput.getText().toString().length() < 255) {
            // From a row's contact button this sends the record id, the text, 0 and the teacher
            // uid as a string.
            apiClient.saveCommentReply(parentId, replyInput.getText().toString(), replyType, uid + "");
        } else {
            ToastUtils.showToast(activity, "回复不能为空或者超过限定字符长度255，请重新输入");
            // Rejected input clears the box, and the dialog stays open for another try.
            replyInput.setText("");
        }
    }
}
