/*
 * Sends a reply typed into a dialog. Each click builds a fresh ApiClient wired to a
 * CommentReplyCallback, checks the input, and posts the reply with arguments chosen by type. The
 * callback, not this class, closes the dialog and refreshes the list, so a rejected input leaves
 * the dialog open.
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

class CommentReplyClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final LessonComment comment;
    private final EditText input;
    private final int type;
    private final Activity context;
    final CommentRecordActivity activity;

    CommentReplyClickListener(CommentRecordActivity activity, Activity context, EditText input, int type, LessonComment comment, AlertDialog dialog) {
        this.activity = activity;
        this.context = context;
        this.input = input;
        this.type = type;
        this.comment = comment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ApiClient apiClient = new ApiClient(context);
        apiClient.addListener(new CommentReplyCallback(this, context, dialog));
        // Empty text, or text of 255 characters or more, is rejected and cleared; 254 characters
        // is the longest accepted.
        if (StringUtils.isEmpty(input.getText().toString())
                || input.getText().toString().length() >= 255) {
            ToastUtils.showToast(context, "回复不能为空或者超过限定字符长度255，请重新输入");
            input.setText("");
        } else if (type == 1) {
            apiClient.saveCommentReply(comment.getTeaUid(), input.getText().toString(), 0, comment.getCommentId() + "");
        } else {
            apiClient.saveCommentReply(comment.getCommentId(), input.getText().toString(), comment.getId(), comment.getPoster().getUid() + "");
        }
    }
}
