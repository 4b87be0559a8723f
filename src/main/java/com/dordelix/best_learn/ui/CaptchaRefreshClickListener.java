/*
 * Handles a tap on the confirm control of the lost-password captcha dialog. An empty code only
 * shows a toast. Otherwise the typed code is sent with the phone number and the activity's current
 * verifyUuid, and a CaptchaRequestCallback is registered on that same ApiClient to act on the
 * answer.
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

class CaptchaRefreshClickListener implements View.OnClickListener {
    private final EditText codeInput;
    private final Activity context;
    private final AlertDialog dialog;
    private final String phone;
    private final ImageView captchaView;

    CaptchaRefreshClickListener(LostPasswordActivity lostPasswordActivity, EditText input, Activity hostActivity, String phoneNumber, AlertDialog alertDialog, ImageView imageView) {
        activity = lostPasswordActivity;
        codeInput = input;
        context = hostActivity;
        phone = phoneNumber;
        dialog = alertDialog;
        captchaView = imageView;
    }

    /**
     * verifyUuid is read from the activity at click time. After CaptchaRequestCallback replaces it
     * on a failed check, the next tap sends the new id that matches the new picture.
     */
    public void onClick(View view) {
        if (StringChecker.isEmpty(codeInput.getText().toString())) {
            ToastUtils.showToast(context, "请输入图片验证码");
        } else {
            ApiClient request = new ApiClient(context);
            request.verifyCode(phone, activity.verifyUuid, codeInput.getText().toString());
            request.addListener(new CaptchaRequestCallback(this, context, dialog, request, captchaView));
        }
    }

    /**
     * Package-visible so that CaptchaRequestCallback can reach the activity's verifyUuid and
     * startCountdown through this listener.
     */
    final LostPasswordActivity activity;
}
