/*
 * Consumes every group click on the expandable list by returning true and doing nothing else, so
 * tapping a group header never expands or collapses it.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ExpandableListView;

class NoopGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ThreegoodNewGrowingCourseFragmentActivity activity;

    NoopGroupClickListener(ThreegoodNewGrowingCourseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
