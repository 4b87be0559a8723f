/*
 * Click handler for a course comment row: it sends a logged-out user to login and otherwise opens
 * both-sides statistics for the comment's lesson.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class ApplyStrengthClickListener implements View.OnClickListener {
    private final CourseCommentData data;
    final TeacherCommentFragment.CourseCommentAdapter adapter;
    ApplyStrengthClickListener(TeacherCommentFragment.CourseCommentAdapter adapter, CourseCommentData data) {
        this.adapter = adapter;
        this.data = data;
    }
    @Override
    public void onClick(View view) {
        if (!NavigationUtils.isLoggedIn()) {
            NavigationUtils.openLogin(adapter.fragment.getActivity());
            return;
        }
        // A lesson id of -1 marks a comment with no lesson, so the click then does nothing.
        if (data.getLessonId() != -1) {
            NavigationUtils.openStatisticalListBoth(adapter.fragment.context, data.getLessonId());
        }
    }
}
