/*
 * Click listener that dismisses the AlertDialog it was given when its view is tapped; the
 * CheckYoungEvaluateActivity it also holds is not used by onClick.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    /**
     * {@link CheckYoungEvaluateActivity}
     */
    final CheckYoungEvaluateActivity activity;
    private final AlertDialog dialog;

    DismissClickListener(final CheckYoungEvaluateActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
