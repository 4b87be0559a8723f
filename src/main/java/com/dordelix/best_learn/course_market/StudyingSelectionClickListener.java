/*
 * Opens the "more" popup of StudyingSelectionActivity when the view is tapped.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class StudyingSelectionClickListener implements View.OnClickListener {

    final StudyingSelectionActivity activity;

    StudyingSelectionClickListener(StudyingSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMorePopup();
    }
}
