/*
 * Opens the detail page of the organisation bound at construction when its row is clicked, using
 * the context held by the big-classify screen's adapter.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgClassesClickListener implements View.OnClickListener {
    final ThreegoodNewGrowingCourseBigClassifyActivity.OrgClassAdapter outer;
    private final OrgClasses classes;

    OrgClassesClickListener(ThreegoodNewGrowingCourseBigClassifyActivity.OrgClassAdapter outer,
                            OrgClasses classes) {
        this.outer = outer;
        this.classes = classes;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openOrgDetail(outer.context, classes);
    }
}
