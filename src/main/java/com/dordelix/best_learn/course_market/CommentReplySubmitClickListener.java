/*
 * Sends the text typed in the comment-reply dialog when its first button is tapped. Each tap
 * builds a new ApiClient with a CommentReplyCallback2 attached, so the server's answer refreshes
 * the fragment's list and closes the dialog. The two reply types fill saveCommentReply's arguments
 * from different fields of the LessonComment.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 提交点评回复监听器
 */
class CommentReplySubmitClickListener implements View.OnClickListener {
    final TeacherCommentFragment outer;

    private final Activity activity;
    private final EditText replyInput;
    private final int replyType;
    private final LessonComment comment;
    private final AlertDialog dialog;

    CommentReplySubmitClickListener(TeacherCommentFragment outer, Activity activity, EditText replyInput, int replyType, LessonComment comment, AlertDialog dialog) {
        this.outer = outer;
        this.activity = activity;
        this.replyInput = replyInput;
        this.replyType = replyType;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ApiClient apiClient = new ApiClient(activity);
        apiClient.addListener(new CommentReplyCallback2(this, activity, dialog));

        // Text must be non-empty and shorter than 255 characters: 254 characters are sent, while
        // 255 are rejected, the field is cleared and the dialog stays open with no request made.
        if (!StringUtils.isEmpty(replyInput.getText().toString()) && replyInput.getText().toString().length() < 255) {
            // Type 1 passes the teacher uid, 0 and the comment id as text; any other type passes
            // the comment id, the comment's own id and the poster's uid as text.
            if (replyType == 1) {
                apiClient.saveCommentReply(comment.getTeaUid(), replyInput.getText().toString(),
                        0, comment.getCommentId() + "");
            } else {
                apiClient.saveCommentReply(comment.getCommentId(), replyInput.getText().toString(),
                        comment.getId(), comment.getPoster().getUid() + "");
            }
        } else {
            ToastUtils.showToast(activity, "回复不能为空或者超过限定字符长度255，请重新输入");
            replyInput.setText("");
        }
    }
}
