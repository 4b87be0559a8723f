/*
 * Handles a tap on a top-level category in the drawer. It clears the shown organisations, closes
 * the drawer and shows the category's name, then requests page 1 of that category's organisations
 * near the activity's longitude, latitude and city.
 */
package com.dordelix.best_learn.course_market;

import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ThreegoodNewGrowingCourseBigClassifyActivity activity;

    CategoryGroupClickListener(ThreegoodNewGrowingCourseBigClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (activity.orgAdapter != null) {// 清理列表
            activity.orgAdapter.clearOrgs();
        }
        activity.lastOffset = groupPosition;
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
        activity.loadMode = 33;
        // With no categories loaded, the drawer still closes and the list stays cleared, but no
        // request is sent.
        if (activity.categories != null && activity.categories.size() > 0) {
            activity.categories.get(groupPosition).getCategoryName();
            activity.categories.get(groupPosition).getId();
            activity.categoryNameView.setText(activity.categories.get(groupPosition).getCategoryName());
            activity.showLoading();
            // Paging restarts at 1 because the list was just emptied.
            activity.pageNumber = 1;
            activity.courseRequester.loadBigCategoryOrgs(activity.longitude, activity.latitude,
                    activity.pageNumber, activity.categories.get(groupPosition).getId(),
                    activity.city);
        }
        // Returning true marks the click as handled, so the group does not expand or collapse.
        return true;
    }
}
