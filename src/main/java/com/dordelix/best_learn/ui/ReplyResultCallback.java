/*
 * ApiClient listener for a reply submission. It closes the reply dialog on any response, whatever
 * its URL and whether it succeeded or failed.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;

import com.dordelix.best_learn.api.ResultCallback;

class ReplyResultCallback implements ResultCallback {
    ReplyResultCallback(ReplySubmitListener submitListener, AlertDialog alertDialog) {
        parentListener = submitListener;
        dialog = alertDialog;
    }

    public void onResult(String url, Object data, boolean success) {
        dialog.dismiss();
    }

    final ReplySubmitListener parentListener;
    private final AlertDialog dialog;
}
