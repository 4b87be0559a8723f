/*
 * Click listener that closes the CheckThreeGoodParentsEvaluateActivity it was built with by
 * calling finish on it when tapped.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    /**
     * {@link CheckThreeGoodParentsEvaluateActivity}
     */
    final CheckThreeGoodParentsEvaluateActivity activity;

    FinishClickListener2(final CheckThreeGoodParentsEvaluateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
