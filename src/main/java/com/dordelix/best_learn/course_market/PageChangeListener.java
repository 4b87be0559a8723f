/*
 * Keeps the waiting screen's tab strip in step with its pager: when a page is selected, the tab at
 * the same index is marked, while scroll events are ignored.
 */
package com.dordelix.best_learn.course_market;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CourseOrgWaitingActivitybak activity;

    PageChangeListener(CourseOrgWaitingActivitybak activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions and tab indices must line up one to one.
        activity.tabLayout.setTabSelect(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
