/*
 * Toggles an organisation row between showing all of its lessons and just the first three. It
 * reads the current state from which label is visible, swaps the two labels, and asks the activity
 * to rebuild the lesson views in the given layout.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;

import java.util.List;

class ExpandLessonsClickListener implements View.OnClickListener {
    final ThreegoodNewGrowingCourseBigClassifyActivity.OrgClassAdapter outer;
    private final OrgClasses classes;
    private final TextView expandText;
    private final TextView collapseText;
    private final LinearLayout layout;

    ExpandLessonsClickListener(ThreegoodNewGrowingCourseBigClassifyActivity.OrgClassAdapter outer,
                               OrgClasses classes, TextView expandText, TextView collapseText,
                               LinearLayout layout) {
        this.outer = outer;
        this.classes = classes;
        this.expandText = expandText;
        this.collapseText = collapseText;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        List<TrainLesson> lessons;
        // The row's own labels tell its state: the collapse-state label shows while only three
        // lessons do.
        if (collapseText.getVisibility() == View.VISIBLE) {
            // The row is collapsed now, so it expands to the full list and shows the expand-state
            // label.
            lessons = classes.getLessons();
            expandText.setVisibility(View.VISIBLE);
            collapseText.setVisibility(View.GONE);
        }else {
            // subList(0, 3) needs at least three lessons or it throws IndexOutOfBoundsException.
            // The result is a view backed by the original list, not a copy.
            lessons = classes.getLessons().subList(0, 3);
            collapseText.setVisibility(View.VISIBLE);
            expandText.setVisibility(View.GONE);
        }
        outer.activity.addLessonViews(lessons, layout);
    }
}
