/*
 * On click, reads the layout's tag as the expand flag and passes it, with the layout, to the
 * activity's toggleLessons.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.LinearLayout;

class ExpandToggleListener implements View.OnClickListener {
    final ThreegoodNewGrowingCourseFragmentActivity.OrgClassAdapter outer;
    private final LinearLayout layout;

    ExpandToggleListener(ThreegoodNewGrowingCourseFragmentActivity.OrgClassAdapter outer,
                         LinearLayout layout) {
        this.outer = outer;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a Boolean. A null tag fails on unboxing, and any other type fails the
        // cast.
        boolean expand = (Boolean) layout.getTag();
        outer.activity.toggleLessons(expand, layout);
    }
}
