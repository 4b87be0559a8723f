/*
 * Closes the WebViewNewActivity when the view this listener is attached to is clicked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class WebViewFinishListener implements View.OnClickListener {
    final WebViewNewActivity activity;

    WebViewFinishListener(WebViewNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
