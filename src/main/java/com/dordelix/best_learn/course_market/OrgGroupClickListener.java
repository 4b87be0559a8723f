/*
 * Turns a tap on a category group into navigation to the big-classify screen for that category's
 * id, and returning true stops the group from expanding. groupPosition must be a valid index into
 * activity.categories.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ExpandableListView;

import com.dordelix.best_learn.util.NavigationUtils;

class OrgGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ThreegoodNewGrowingCourseFragmentActivity activity;

    OrgGroupClickListener(ThreegoodNewGrowingCourseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        NavigationUtils.openGrowingBigClassify(activity,
                activity.categories.get(groupPosition).getId());
        return true;
    }
}
