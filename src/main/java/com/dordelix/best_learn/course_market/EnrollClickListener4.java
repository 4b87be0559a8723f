/*
 * Opens the student detail for a row's enrollment id, with the fixed arguments "0" and false.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class EnrollClickListener4 implements View.OnClickListener {
    final TeacherCommentFragment.CourseCommentAdapter adapter;

    private final int position;

    EnrollClickListener4(TeacherCommentFragment.CourseCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row is looked up by position when tapped, not when bound, so it reads the adapter's
        // list as it is at that moment.
        NavigationUtils.openCourseStudentDetail(adapter.fragment.context, adapter.data.get(position).getEnrollId(), "0", false);
    }
}
