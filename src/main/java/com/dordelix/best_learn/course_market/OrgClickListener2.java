/*
 * Logs the click under the adapter's tag, then opens the detail page of the bound organisation
 * using the adapter's context. It serves the fragment activity's adapter, not the big-classify
 * one.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgClickListener2 implements View.OnClickListener {
    final ThreegoodNewGrowingCourseFragmentActivity.OrgClassAdapter outer;
    private final OrgClasses classes;

    OrgClickListener2(ThreegoodNewGrowingCourseFragmentActivity.OrgClassAdapter outer,
                      OrgClasses classes) {
        this.outer = outer;
        this.classes = classes;
    }

    @Override
    public void onClick(View view) {
        Log.i(outer.tag, "======>>>rl_org click");
        NavigationUtils.openOrgDetail(outer.context, classes);
    }
}
