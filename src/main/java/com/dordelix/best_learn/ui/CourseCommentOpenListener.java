/*
 * Click handler on a message detail entry. It opens the course detail screen for the comment's
 * common lesson id and passes true as the extra flag.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class CourseCommentOpenListener implements View.OnClickListener {
    CourseCommentOpenListener(MessageDetailActivity messageDetailActivity, CourseCommentData data) {
        activity = messageDetailActivity;
        commentData = data;
    }

    public void onClick(View view) {
        // commentData was captured at construction, so the id comes from the item this listener
        // was bound to.
        NavigationUtils.openCourseOrgDetailWithStrength(activity, commentData.getCommonLessonId(), Boolean.valueOf(true));
    }

    final MessageDetailActivity activity;
    private final CourseCommentData commentData;
}
