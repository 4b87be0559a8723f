/*
 * Button listener that starts taking a photo through BitmapUtils2, stores the returned path in the
 * static PhotoDialogHelper.photoPath for later reading, and then dismisses the dialog it was
 * given.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.dordelix.best_learn.util.BitmapUtils2;

class LoginConfirmClickListener implements View.OnClickListener {
    private final Activity activity;
    private final AlertDialog dialog;

    LoginConfirmClickListener(Activity activity, AlertDialog builder) {
        super();
        this.activity = activity;
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        PhotoDialogHelper.photoPath = BitmapUtils2.takePhoto(activity);
        dialog.dismiss();
    }
}
