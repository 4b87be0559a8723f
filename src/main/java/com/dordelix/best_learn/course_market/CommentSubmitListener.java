/*
 * Send-button handler of the dialog opened by showReplyDialog. Each click builds a fresh ApiClient
 * and registers CommentSubmitCallback on it, which refreshes the list and closes the dialog. The
 * typed text is then checked and posted with saveCommentReply, with the argument order chosen by
 * replyType.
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

class CommentSubmitListener implements View.OnClickListener {
    final CourseCommentFragment2 fragment;

    private final Activity activity;
    private final EditText replyInput;
    private final int replyType;
    private final LessonComment comment;
    private final AlertDialog dialog;


    CommentSubmitListener(CourseCommentFragment2 fragment, Activity activity, EditText editText, int replyType, LessonComment comment, AlertDialog dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.replyInput = editText;
        this.replyType = replyType;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ApiClient apiClient = new ApiClient(activity);
        // The callback is registered before any request is made on this client.
        apiClient.addListener(new CommentSubmitCallback(this, activity, dialog));
        // Accepts 1 to 254 characters: a 255-character reply fails the < 255 test.
        if (!StringUtils.isEmpty(replyInput.getText().toString()) && replyInput.getText().toString().length() < 255) {
            if (replyType == 1) {

                // Type 1: the first argument is the teacher uid, the third is 0 and the last is
                // the comment id as a string.
                apiClient.saveCommentReply(comment.getTeaUid(), replyInput.getText().toString(), 0, comment.getCommentId() + "");
            } else {

                // Any other type (CommentReplyListener passes 2): the comment id comes first, the
                // comment's own id third, and the poster's uid as the last, string argument.
                apiClient.saveCommentReply(comment.getCommentId(), replyInput.getText().toString(), comment.getId(), comment.getPoster().getUid() + "");
            }
        } else {
            ToastUtils.showToast(activity, "回复不能为空或者超过限定字符长度255，请重新输入");
            // Rejected input clears the box, and the dialog stays open for another try.
            replyInput.setText("");
        }
    }
}
