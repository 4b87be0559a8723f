/*
 * Click listener for the study-slab detail activity that dismisses the dialog passed to its
 * constructor; that dialog must not be null.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

/** Dismisses dialog. */
class DialogDismissClickListener2 implements View.OnClickListener {
    final ThreeGoodStudySlabActiveDetailActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener2(ThreeGoodStudySlabActiveDetailActivity host, Dialog dlg) {
        activity = host;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
