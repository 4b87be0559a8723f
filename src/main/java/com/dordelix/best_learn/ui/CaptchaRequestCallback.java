/*
 * Reacts to the two captcha responses from ApiClient and tells them apart by URL prefix. If the
 * code check passes, it starts the activity's resend countdown, shows the server message and
 * closes the dialog. If the check fails, it makes a new uuid, requests a new picture under that
 * uuid and shows the message. A successful picture response loads the returned image path into the
 * dialog's ImageView.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.UUID;

class CaptchaRequestCallback implements ResultCallback {
    private final Activity activity;
    private final AlertDialog dialog;
    private final ApiClient request;
    private final ImageView captchaView;

    CaptchaRequestCallback(CaptchaRefreshClickListener refreshClickListener, Activity hostActivity, AlertDialog alertDialog, ApiClient apiClient, ImageView imageView) {
        clickHandler = refreshClickListener;
        activity = hostActivity;
        dialog = alertDialog;
        request = apiClient;
        captchaView = imageView;
    }

    /**
     * Responses whose URL matches neither prefix are ignored.
     */
    public void onResult(String url, Object data, boolean success) {
        if (url.startsWith("http://client.example/ws/user.do?action=verifycode2&phone={phone}&UUID={UUID}&code={code}")) {

            final ResponseMsg msg = (ResponseMsg) data;
            if (success) {
                clickHandler.activity.startCountdown();
                ToastUtils.showToast(activity, msg.getMsg());
                dialog.dismiss();
            } else {
                // A random UUID with its dashes removed, which leaves 32 hex characters. It is
                // stored on the activity before the picture request, so the next verify call sends
                // the id that belongs to the new picture.
                clickHandler.activity.verifyUuid = UUID.randomUUID().toString().replaceAll("-", "");
                request.getVerifyCodePic(clickHandler.activity.verifyUuid);
                ToastUtils.showToast(activity, msg.getMsg());
            }
        } else if (url.startsWith("http://client.example/ws/user.do?action=getVerifyCodePic&UUID={UUID}")) {
            if (success) {

                ResponseMsg msg = (ResponseMsg) data;
                String resourcePath = "";

                // The assignment inside the condition takes msg.getT() as the image path. A null
                // or empty path leaves the current picture in place.
                if ((msg.getT() != null) && (!StringChecker.isEmpty((resourcePath = (String) msg.getT())))) {
                    ImageLoader.getInstance().displayImage(resourcePath, captchaView);
                }
            }
        }
    }

    final CaptchaRefreshClickListener clickHandler;
}
