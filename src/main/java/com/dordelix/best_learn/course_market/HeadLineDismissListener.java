/*
 * Closes the supplied dialog on click. It differs from the alert variant only in accepting any
 * Dialog rather than an AlertDialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

class HeadLineDismissListener implements View.OnClickListener {
    final ThreeGoodHeadLineActivity activity;
    private final Dialog dialog;

    HeadLineDismissListener(ThreeGoodHeadLineActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
