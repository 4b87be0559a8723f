/*
 * Switches the screen between portrait and landscape by requesting the opposite of isLandscape.
 * The layout changes, and the update to isLandscape itself, happen later in the activity's
 * onConfigurationChanged.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationClickListener implements View.OnClickListener {
    private final MainActivityVideoPlay activity;

    OrientationClickListener(MainActivityVideoPlay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLandscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
