/*
 * Button handler that closes the reading edit screen: it dismisses the given dialog, then sets
 * RESULT_OK before finish so the caller receives that result, and finally finishes the activity.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class DialogDismissFinishListener implements View.OnClickListener {
    final EditReadingsActivity activity;
    private final AlertDialog dialog;

    DialogDismissFinishListener(EditReadingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
