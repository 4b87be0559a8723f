/*
 * Handles a tap on a row of the "more" popup in StudyingSelectionActivity by switching to the
 * matching tab.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

class StudyingSelectionItemClickListener implements AdapterView.OnItemClickListener {

    final StudyingSelectionActivity activity;

    StudyingSelectionItemClickListener(StudyingSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes first, and the row position is used directly as the tab index. The tab
        // indicator may be absent, in which case nothing else happens.
        activity.morePopup.dismiss();
        if (activity.tabIndicator != null) {
            activity.tabIndicator.setCurrentItem(position);
        }
    }
}
