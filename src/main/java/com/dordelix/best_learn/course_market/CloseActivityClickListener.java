/*
 * Click handler that finishes the CommentRecordActivity passed in, closing that screen on any
 * click.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final CommentRecordActivity activity;

    CloseActivityClickListener(CommentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
