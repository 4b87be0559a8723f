/*
 * Handles a tap on the reply dialog's send button by checking the typed text and, when it passes,
 * asking ApiClient to save it. A CommentSaveCallback registered beforehand then updates the row
 * and closes the dialog. The position field holds whatever value the dialog was opened with, and
 * ReplyClickListener passes the comment's id.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

class CommentSendListener implements View.OnClickListener {
    private final ImageView iconView;
    private final Dialog dialog;
    private final Activity activity;
    private final EditText input;
    private final int position;
    private final TextView replyView;
    final CourseCommentAdapter owner;

    CommentSendListener(CourseCommentAdapter owner, Activity activity, EditText input, int position,
                        TextView replyView, ImageView iconView, Dialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.input = input;
        this.position = position;
        this.replyView = replyView;
        this.iconView = iconView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A new client is made for each tap, and the callback is added before any save call so the
        // result has a listener. Rejected input still builds both but sends nothing.
        ApiClient apiClient = new ApiClient(activity);
        apiClient.addListener(new CommentSaveCallback(this, activity, replyView, input,
                iconView, dialog));
        // Rejects empty text and anything of 255 characters or more. For example, 254 characters
        // are sent, while 255 get the toast and the field is cleared.
        if (StringUtils.isEmpty(input.getText().toString()) || input.getText().toString().length() >= 255) {
            ToastUtils.showToast(activity, "回复不能为空或者超过限定字符长度255，请重新输入");
            input.setText("");
        } else {
            apiClient.saveAdviceReply(position, input.getText().toString());
        }
    }

}
