/*
 * Acts on the contact list dialog of the activity detail screen. Item 1 opens a consultation and
 * item 2 places a phone call. The dialog closes after any selection or confirmation.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;

import com.dordelix.best_learn.dialog.ContactListDialog;
import com.dordelix.best_learn.util.AppUtil;
import com.dordelix.best_learn.util.ConsultHelper;

class TripContactDialogListener implements ContactListDialog.ContactListCallback {
    final ThreeGoodFamilyTripActiveDetailActivity activity;

    TripContactDialogListener(ThreeGoodFamilyTripActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(Dialog dialog, int selectedItem) {
        // Any selected item other than 1 or 2 starts nothing but still closes the dialog.
        if (selectedItem == 1) {
            ConsultHelper.startConsult(this.activity.context, "1000000000");
        } else if (selectedItem == 2) {
            AppUtil.callPhone(this.activity.context, "000000000000");
        }

        // A null dialog is skipped, so both callbacks can be invoked without one.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSure(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
