/*
 * Tab listener that moves the waiting screen's pager to the tapped tab's index; together with
 * PageChangeListener it keeps tabs and pages in step both ways.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.widget.TabLayout;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final CourseOrgWaitingActivitybak activity;

    TabSelectListener(CourseOrgWaitingActivitybak activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
