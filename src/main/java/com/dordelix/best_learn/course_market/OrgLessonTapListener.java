/*
 * Logs the click under the adapter's tag, then opens the course-organisation detail page for the
 * bound lesson within its organisation, using the adapter's context. Its onClick body matches
 * OrgLessonClickListener2's, so keep the two in step when changing either.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgLessonTapListener implements View.OnClickListener {
    final ThreegoodNewGrowingCourseFragmentActivity.OrgClassAdapter outer;
    private final OrgClasses classes;
    private final TrainLesson lesson;

    OrgLessonTapListener(ThreegoodNewGrowingCourseFragmentActivity.OrgClassAdapter outer,
                         OrgClasses classes, TrainLesson lesson) {
        this.outer = outer;
        this.classes = classes;
        this.lesson = lesson;
    }

    @Override
    public void onClick(View view) {
        Log.i(outer.tag, "======>>>rl_org click");
        NavigationUtils.openCourseOrgDetail(outer.context, classes, lesson);
    }
}
