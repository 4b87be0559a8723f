/*
 * Keeps the activity's drawerOpen flag in step with the category drawer. Only the fully opened and
 * fully closed events act; sliding and state changes do nothing.
 */
package com.dordelix.best_learn.course_market;

import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;

class CourseDrawerListener implements DrawerLayout.DrawerListener {
    final ThreegoodNewGrowingCourseBigClassifyActivity activity;

    CourseDrawerListener(ThreegoodNewGrowingCourseBigClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        Log.i("drawer", "抽屉被完全打开了！");
        activity.drawerOpen = true;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        Log.i("drawer", "抽屉被完全关闭了！");
        activity.drawerOpen = false;
        // If the activity is still flagged as loading when the drawer closes, the whole screen is
        // finished.
        if (activity.loading) {
            activity.finish();
        }
    }

}
