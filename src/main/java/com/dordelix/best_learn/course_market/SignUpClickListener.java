/*
 * Sign-up button handler for an evaluation row whose statistics form is shown. It calls
 * openCourseOrgDetailWithStrength with the record's common lesson id, which is nonzero on such
 * rows, and true.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class SignUpClickListener implements View.OnClickListener {
    final CourseCommentFragment2.CourseCommentAdapter adapter;

    private final CourseCommentData data;

    SignUpClickListener(CourseCommentFragment2.CourseCommentAdapter adapter, CourseCommentData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openCourseOrgDetailWithStrength(adapter.activity, data.getCommonLessonId(), true);
    }
}
