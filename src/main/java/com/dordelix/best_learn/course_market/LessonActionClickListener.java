/*
 * Sends a logged-out user to the login screen; for a logged-in user it opens the course elements
 * of the row's lesson.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class LessonActionClickListener implements View.OnClickListener {
    final TeacherCommentFragment.CourseCommentAdapter adapter;

    private final CourseCommentData data;

    LessonActionClickListener(TeacherCommentFragment.CourseCommentAdapter adapter, CourseCommentData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (!NavigationUtils.isLoggedIn()) {
            NavigationUtils.openLogin(adapter.fragment.getActivity());
        } else {
            // A lesson id of -1 is skipped, so for a logged-in user the tap then does nothing at
            // all.
            if (!(data.getLessonId() == -1)) {
                NavigationUtils.openDifCourseElements(adapter.fragment.context, data.getLessonId());
            }
        }
    }
}
