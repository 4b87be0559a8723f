/*
 * Option listener that opens CrMainActivity, passing this listener's type as the "type" extra, and
 * then dismisses the AlertDialog. The activity is launched before the dialog is dismissed.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.camera.crtest.CrMainActivity;

class StartCameraClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int type;
    private final AlertDialog dialog;

    StartCameraClickListener(final Activity activity, final int type,
            final AlertDialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CrMainActivity.class);
        // The receiving activity reads the "type" key, so the key string must match on both sides.
        intent.putExtra("type", type);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
