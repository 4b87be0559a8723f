/*
 * Finishes a reply save by updating the screen: it shows a confirmation toast, copies the typed
 * reply into the row's reply view, makes that view visible, hides the reply icon and closes the
 * input dialog. CommentSendListener builds one of these for every tap and registers it with the
 * request.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.util.ToastUtils;

class CommentSaveCallback implements ResultCallback {
    private final TextView replyView;
    private final Dialog dialog;
    private final EditText input;
    private final Activity activity;
    private final ImageView iconView;
    final CommentSendListener owner;

    CommentSaveCallback(CommentSendListener owner, Activity activity, TextView replyView, EditText input,
                        ImageView iconView, Dialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.replyView = replyView;
        this.input = input;
        this.iconView = iconView;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String result, Object object, boolean completed) {
        ToastUtils.showToast(activity, "保存成功!");
        replyView.setText(input.getText().toString());
        replyView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
