/*
 * Cancel listener for a dialog on the reading edit screen that takes no action on cancel; the
 * stored activity is never read.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener {
    final EditReadingsActivity activity;

    EmptyCancelListener(EditReadingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
