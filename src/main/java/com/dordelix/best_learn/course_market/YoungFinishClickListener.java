/*
 * Click listener that closes the CheckYoungEvaluateActivity it was built with by calling finish on
 * it when tapped.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class YoungFinishClickListener implements View.OnClickListener {
    /**
     * {@link CheckYoungEvaluateActivity}
     */
    final CheckYoungEvaluateActivity activity;

    YoungFinishClickListener(final CheckYoungEvaluateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
