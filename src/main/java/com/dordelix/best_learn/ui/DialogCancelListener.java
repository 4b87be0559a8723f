/*
 * Click handler on a button of the lead-register dialog: it asks the WebViewActivity behind the JS
 * bridge to open registration, then closes the dialog.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.dialog.DefaultLeadRegisterDialog;

class DialogCancelListener implements View.OnClickListener {

    private final DefaultLeadRegisterDialog dialog;
    final WebViewActivity.JsBridge activity;

    DialogCancelListener(WebViewActivity.JsBridge activity, DefaultLeadRegisterDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.host.openRegister();
        dialog.dismiss();
    }
}
