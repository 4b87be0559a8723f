/*
 * Tab listener that only shows a short toast with the selected tab's index, turned into text by
 * joining it with an empty string; the pager is not moved.
 */
package com.dordelix.best_learn.course_market;

import android.widget.Toast;

import com.dordelix.best_learn.widget.TabLayout;

class TabToastListener implements TabLayout.OnTabSelectedListener {
    final CourseOrgWaitingActivitybak activity;

    TabToastListener(CourseOrgWaitingActivitybak activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        Toast.makeText(activity, "" + index, Toast.LENGTH_SHORT).show();
    }
}
