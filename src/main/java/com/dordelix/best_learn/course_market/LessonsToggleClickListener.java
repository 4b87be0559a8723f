package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;

import java.util.List;

/**
 * Toggles one org's lesson list between all lessons and the first three. The row's current state
 * is read from which of its own toggle views is visible; the adapter's flag is still updated.
 */
class LessonsToggleClickListener implements View.OnClickListener {
    final CourseOrgListSearchActivity.OrgClassAdapter parent;
    private final OrgClasses classes;
    private final TextView collapseView;
    private final TextView expandView;
    private final LinearLayout container;

    LessonsToggleClickListener(CourseOrgListSearchActivity.OrgClassAdapter parent, OrgClasses classes, TextView collapseView,
                               TextView expandView, LinearLayout container) {
        this.parent = parent;
        this.classes = classes;
        this.collapseView = collapseView;
        this.expandView = expandView;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        List<TrainLesson> lessons;
        if (expandView.getVisibility() == View.VISIBLE) {
            parent.isExpand = false;
            lessons = classes.getLessons();
            collapseView.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
        } else {
            parent.isExpand = true;
            // Needs at least three lessons: subList(0, 3) throws IndexOutOfBoundsException on a
            // shorter list. The result is a view over the original list.
            lessons = classes.getLessons().subList(0, 3);
            expandView.setVisibility(View.VISIBLE);
            collapseView.setVisibility(View.GONE);
        }
        parent.outer.renderLessons(lessons, container);
    }
}
