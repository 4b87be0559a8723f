/*
 * Click handler that closes the waiting screen by finishing the activity it was built with; the
 * clicked view is ignored.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final CourseOrgWaitingActivitybak activity;

    FinishClickListener3(CourseOrgWaitingActivitybak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
