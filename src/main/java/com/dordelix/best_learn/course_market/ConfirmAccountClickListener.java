/*
 * Confirms the package chosen in the transfer dialog. It copies into the activity the money text,
 * the chosen package's id and enroll-info id, and the typed description, then shows the
 * description and closes the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dordelix.best_learn.pojo.CoursePackage;

import java.util.List;

class ConfirmAccountClickListener implements View.OnClickListener {
    final TransferAccountsActivity activity;
    private final List packages;
    private final EditText input;
    private final Dialog dialog;

    ConfirmAccountClickListener(TransferAccountsActivity activity, List packages, EditText input, Dialog dialog) {
        this.activity = activity;
        this.packages = packages;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.transferNote = activity.moneyInput.getText().toString();
        // pendingCount is set by AccountItemClickListener. It must be a valid index into packages,
        // and the items must be CoursePackage, or get or the cast throws.
        activity.packageId = ((CoursePackage) packages.get(activity.pendingCount)).getId();
        activity.enrollInfoId = ((CoursePackage) packages.get(activity.pendingCount)).getEnrollInfoId();
        activity.description = input.getText().toString();
        activity.reasonView.setText(activity.description);
        dialog.dismiss();
    }
}
