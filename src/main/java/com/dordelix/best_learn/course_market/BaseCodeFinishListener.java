/*
 * Closes the BaseCodeActivity when the view this listener is attached to is clicked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class BaseCodeFinishListener implements View.OnClickListener {
    final BaseCodeActivity activity;

    BaseCodeFinishListener(BaseCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
