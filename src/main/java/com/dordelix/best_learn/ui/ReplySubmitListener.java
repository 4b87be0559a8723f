/*
 * Sends the text typed in the reply dialog through a new ApiClient, whose ReplyResultCallback
 * closes the dialog when the server answers. The text must be non-empty and shorter than 255
 * characters. Otherwise a toast is shown, the field is cleared and nothing is sent.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

class ReplySubmitListener implements View.OnClickListener {
    ReplySubmitListener(MessageDetailActivity messageDetailActivity, Activity hostActivity, EditText input, int replyType, LessonComment lessonComment, AlertDialog alertDialog) {
        activity = messageDetailActivity;
        context = hostActivity;
        inputText = input;
        type = replyType;
        comment = lessonComment;
        dialog = alertDialog;
    }

    public void onClick(View view) {
        ApiClient request = new ApiClient(context);
        // The callback is attached before validation, so an ApiClient is created even when the
        // input is rejected.
        request.addListener(new ReplyResultCallback(this, dialog));
        if (!StringUtils.isEmpty(inputText.getText().toString()) && inputText.getText().toString().length() < 255) {
            // Type 1 sends getTeaUid first, 0 third and the comment id as the last string. Every
            // other type sends the comment id first, comment.getId() third and the poster's uid as
            // the last string.
            if (type == 1) {
                request.saveCommentReply(comment.getTeaUid(), inputText.getText().toString(), 0, new StringBuilder(String.valueOf(comment.getCommentId())).toString());
            } else {
                request.saveCommentReply(comment.getCommentId(), inputText.getText().toString(), comment.getId(), new StringBuilder(String.valueOf(comment.getPoster().getUid())).toString());
            }
        } else {
            ToastUtils.showToast(context, "回复不能为空或者超过限定字符长度255，请重新输入");
            inputText.setText("");
        }
    }

    final MessageDetailActivity activity;
    private final Activity context;
    private final EditText inputText;
    private final int type;
    private final LessonComment comment;
    private final AlertDialog dialog;
}
