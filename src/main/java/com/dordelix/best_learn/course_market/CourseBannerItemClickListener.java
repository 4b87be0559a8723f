/*
 * Banner click handler for the course screen that opens the course choice screen for the clicked
 * advertisement's course package.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.widget.Banner;

class CourseBannerItemClickListener implements Banner.OnBannerItemClickListener {
    final ThreeGoodCourseActivity activity;
    CourseBannerItemClickListener(ThreeGoodCourseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(View view, String bundle, int position) {
        // The banner position indexes the activity's advertisement list directly; a null entry
        // ignores the click, while an advertisement without a package still opens the chooser with
        // null.
        if (activity.advertisements.get(position) != null) {
            Advertisement advertisement = activity.advertisements.get(position);
            CoursePackage coursePackage = advertisement == null ? null
                    : advertisement.getCoursePackage();
            NavigationUtils.openCourseChoose(activity.getContext(), coursePackage);
        }
    }
}
