/*
 * Closes the given AlertDialog when the attached view is clicked. The activity reference is stored
 * but never used by the click.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class HeadLineAlertDismissListener implements View.OnClickListener {
    final ThreeGoodHeadLineActivity activity;
    private final AlertDialog dialog;

    HeadLineAlertDismissListener(ThreeGoodHeadLineActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
