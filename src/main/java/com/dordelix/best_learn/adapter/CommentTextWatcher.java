/*
 * Keeps the reply dialog's send button in step with the input field. While there is text the
 * button is enabled with one color pair; when the field is empty it is disabled with another. Once
 * the field goes past 255 characters, the whole field is cleared.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

class CommentTextWatcher implements TextWatcher {
    private final TextView sendButton;
    private final Activity activity;
    private final EditText input;
    final CourseCommentAdapter owner;

    CommentTextWatcher(CourseCommentAdapter owner, TextView sendButton, Activity activity, EditText input) {
        this.owner = owner;
        this.sendButton = sendButton;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the button state follows the current text, including text set
        // from code.
        if (!StringUtils.isEmpty(s.toString())) {
            sendButton.setBackgroundColor(Color.parseColor("#8BC6FD"));
            sendButton.setTextColor(Color.parseColor("#FFFFFF"));
            sendButton.setEnabled(true);
        } else {
            sendButton.setBackgroundColor(Color.parseColor("#cccccc"));
            sendButton.setTextColor(Color.parseColor("#F7F5F5"));
            sendButton.setEnabled(false);
        }
        // Clearing the field calls this method again with empty text, and that call disables the
        // send button. Exactly 255 characters are kept here and are left for CommentSendListener
        // to reject.
        if (s.length() > 255) {
            ToastUtils.showToast(activity, "超出最大可输出评论数");
            input.setText("");
        }
    }
}
