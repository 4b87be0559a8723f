/*
 * Confirm handler for the picture-code dialog. With an empty input it shows only a prompt toast.
 * Otherwise it sends the phone number, the activity's current uuid and the typed code through a
 * new ApiClient, then attaches a VerifyCodeResponseCallback. The callback gets that client and the
 * image view so a failed check can reload the picture in the same dialog.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;

class VerifyCodePicClickListener implements View.OnClickListener {
    final RegisterNewNewCodeActivity owner;
    private final EditText input;
    private final Activity activity;
    private final String phone;
    private final AlertDialog dialog;
    private final ImageView imageView;

    VerifyCodePicClickListener(RegisterNewNewCodeActivity owner, EditText input, Activity activity, String phone, AlertDialog dialog, ImageView imageView) {
        this.owner = owner;
        this.input = input;
        this.activity = activity;
        this.phone = phone;
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // The emptiness test uses the raw text, so only a truly empty field is rejected before a
        // request is sent.
        if (StringChecker.isEmpty(input.getText().toString())) {
            ToastUtils.showToast(activity, "请输入图片验证码");
        } else {
            ApiClient apiClient = new ApiClient(activity);
            // owner.uuid is read at click time, so a uuid replaced by the callback after a failure
            // is the one sent on the next try.
            apiClient.verifyCode(phone, owner.uuid, input.getText().toString());
            apiClient.addListener(new VerifyCodeResponseCallback(this, activity, dialog, apiClient, imageView));
        }
    }
}
