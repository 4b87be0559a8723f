/*
 * Sends the text from the reply dialog opened by showReplyDialog, using the three ids that dialog
 * was given. Each tap creates its own ApiClient and attaches a ReplySubmitCallback3, which reloads
 * the list and closes the dialog once the server answers.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 提交点评回复监听器
 */
class ReplySubmitClickListener2 implements View.OnClickListener {
    final TeacherCommentFragment outer;

    private final Activity activity;
    private final EditText replyInput;
    private final int teacherUserId;
    private final int teacherCourseId;
    private final int replyResultId;
    private final AlertDialog dialog;

    ReplySubmitClickListener2(TeacherCommentFragment outer, Activity activity, EditText replyInput, int teacherUserId, int teacherCourseId, int replyResultId, AlertDialog dialog) {
        this.outer = outer;
        this.activity = activity;
        this.replyInput = replyInput;
        this.teacherUserId = teacherUserId;
        this.teacherCourseId = teacherCourseId;
        this.replyResultId = replyResultId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ApiClient apiClient = new ApiClient(activity);
        apiClient.addListener(new ReplySubmitCallback3(this, activity, dialog));

        // Accepted text is non-empty and at most 254 characters long; otherwise a toast is shown,
        // the input is cleared and no request is made, so the dialog stays open.
        if (!StringUtils.isEmpty(replyInput.getText().toString()) && replyInput.getText().toString().length() < 255) {
            // The reply result id goes in the last argument as a string.
            apiClient.saveCommentReply(teacherUserId, replyInput.getText().toString(), teacherCourseId, "" + replyResultId);
        } else {
            ToastUtils.showToast(activity, "回复不能为空或者超过限定字符长度255，请重新输入");
            replyInput.setText("");
        }
    }
}
