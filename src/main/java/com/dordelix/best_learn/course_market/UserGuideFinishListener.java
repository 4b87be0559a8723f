/*
 * Closes the UserGuideActivity when the view this listener is attached to is clicked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class UserGuideFinishListener implements View.OnClickListener {
    final UserGuideActivity activity;

    UserGuideFinishListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
