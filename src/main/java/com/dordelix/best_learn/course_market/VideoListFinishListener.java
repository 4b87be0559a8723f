/*
 * Closes the VideoListActivity when the view this listener is attached to is clicked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class VideoListFinishListener implements View.OnClickListener {
    final VideoListActivity activity;

    VideoListFinishListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
