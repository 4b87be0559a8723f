/*
 * Handles a click on a package row of the combo list in ThreeGoodSecretPackageActivity and picks
 * the order path by the package's diy flag. A DIY package is first stored on the activity and its
 * detail is loaded through the activity's package API; any other package opens the chooser screen
 * directly.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

/** Opens order path by package type (DIY detail or non-DIY chooser). */
class SecretPackageItemClickListener implements View.OnClickListener {
    final ThreeGoodSecretPackageActivity.ComboAdapter holder;
    private final CoursePackage coursePackage;

    SecretPackageItemClickListener(ThreeGoodSecretPackageActivity.ComboAdapter adapter, CoursePackage pkg) {
        holder = adapter;
        coursePackage = pkg;
    }

    @Override
    public void onClick(View view) {
        // Only a diy value of exactly 1 takes the detail path; 0 or any other value goes to the
        // chooser.
        if (coursePackage.getDiy() == 1) {
            holder.activity.showLoading();
            holder.activity.coursePackage = coursePackage;
            holder.activity.packageApi.loadPackageDetail(coursePackage.getId());
        } else {
            NavigationUtils.openSecretPackageChoose(holder.getContext(), coursePackage, ThreeGoodSecretPackageActivity.packageId);
        }
    }
}
