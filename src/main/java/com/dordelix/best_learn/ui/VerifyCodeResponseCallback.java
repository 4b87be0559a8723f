package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.widget.CustomToast;

import java.util.UUID;

/**
 * Handles both replies of the picture-code flow, told apart by URL prefix. A successful verify
 * shows a toast, starts the SMS countdown, disables the get-code button and closes the dialog. A
 * failed verify stores a new uuid, requests a new picture with the same client and shows the
 * server message. A picture reply loads the returned image URI into the dialog's image view when
 * it is non-null and non-empty.
 */
class VerifyCodeResponseCallback implements ResultCallback {
    final VerifyCodePicClickListener owner;
    private final Activity activity;
    private final AlertDialog dialog;
    private final ApiClient apiClient;
    private final ImageView imageView;

    VerifyCodeResponseCallback(VerifyCodePicClickListener owner, Activity activity, AlertDialog dialog, ApiClient apiClient, ImageView imageView) {
        this.owner = owner;
        this.activity = activity;
        this.dialog = dialog;
        this.apiClient = apiClient;
        this.imageView = imageView;
    }

    @Override
    public void onResult(String url, Object pojo, boolean isSuccess) {
        if (url.startsWith("http://client.example/ws/user.do?action=verifycode2&phone={phone}&UUID={UUID}&code={code}")) {
            // The payload is cast before isSuccess is checked, and the failure branch reads its
            // message, so a verify reply must deliver a ResponseMsg in both cases.
            ResponseMsg responseMsg = (ResponseMsg) pojo;
            if (isSuccess) {
                CustomToast.make(activity, "验证码获取成功\n" + owner.owner.getString(R.string.tip_valid20)).show();
                owner.owner.startCountdown();
                // Disabling the button keeps a second request from starting while the countdown
                // runs; the countdown UI updater enables it again at zero.
                owner.owner.getMsgButton.setEnabled(false);
                dialog.dismiss();
            } else {
                // wrong picture code: request a fresh picture under a new UUID
                owner.owner.uuid = UUID.randomUUID().toString().replaceAll("-", "");
                // The new picture comes back through this same callback, in the getVerifyCodePic
                // branch below, because it is the listener on this client.
                apiClient.getVerifyCodePic(owner.owner.uuid);
                CustomToast.make(activity, responseMsg.getMsg()).show();
            }
        } else if (url.startsWith("http://client.example/ws/user.do?action=getVerifyCodePic&UUID={UUID}")) {
            if (isSuccess) {
                ResponseMsg responseMsg = (ResponseMsg) pojo;
                // A missing or empty picture is skipped, so the image view keeps whatever it
                // showed before.
                if (responseMsg.getT() != null) {
                    String pic = (String) responseMsg.getT();
                    if (!StringChecker.isEmpty(pic)) {
                        ImageLoader.getInstance().displayImage(pic, imageView);
                    }
                }
            }
        }
    }
}
