/*
 * Answers the two buttons of a LoadingDialog shown by DayEnglishLianActivity: cancel only closes
 * the dialog, while confirm closes it and finishes the activity.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.widget.LoadingDialog;

class DayEnglishDialogListener implements LoadingDialog.DialogListener {

    DayEnglishDialogListener(DayEnglishLianActivity activity) {
        host = activity;
    }

    final DayEnglishLianActivity host;

    @Override
    public void onCancel(LoadingDialog loadingdialog, View view) {
        loadingdialog.dismiss();
    }

    @Override
    public void onConfirm(LoadingDialog loadingdialog, View view) {
        // The dialog is dismissed before finish so it is not left attached to a finishing
        // activity.
        loadingdialog.dismiss();
        host.finish();
    }
}
