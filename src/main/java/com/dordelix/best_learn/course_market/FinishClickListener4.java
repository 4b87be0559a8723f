/*
 * Back-button handler that closes StudyingSelectionDetailActivity by calling finish on it.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class FinishClickListener4 implements View.OnClickListener {

    final StudyingSelectionDetailActivity activity;

    FinishClickListener4(StudyingSelectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
