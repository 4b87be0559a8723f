/*
 * Closes the BaseSearchCodeActivity when the view this listener is attached to is clicked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class BaseSearchCodeFinishListener implements View.OnClickListener {
    final BaseSearchCodeActivity activity;

    BaseSearchCodeFinishListener(BaseSearchCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
