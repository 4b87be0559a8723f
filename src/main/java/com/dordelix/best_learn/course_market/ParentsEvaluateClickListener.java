/*
 * Handles a tap on one course comment in a CheckParentsEvaluateActivity list. It hides the given
 * image view, opens the parents' comment screen for that comment, puts the activity into its
 * loading state, and asks the activity's API client to save a view record. The image view and
 * comment are fixed at construction, so each listener serves one row.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ImageView;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class ParentsEvaluateClickListener implements View.OnClickListener {

    final CheckParentsEvaluateActivity.CourseCommentAdapter holder;
    private final ImageView imageView;
    private final CourseCommentData courseComment;

    ParentsEvaluateClickListener(final CheckParentsEvaluateActivity.CourseCommentAdapter holder,
            final ImageView imageView, final CourseCommentData courseComment) {
        super();
        this.holder = holder;
        this.imageView = imageView;
        this.courseComment = courseComment;
    }

    @Override
    public void onClick(final View arg0) {
        // GONE also removes the view from layout, so the row's layout no longer reserves space for
        // it.
        this.imageView.setVisibility(View.GONE);
        NavigationUtils.openNightCourseCommentForParents(holder.context, true, courseComment.getId(),
                courseComment.getLessonName(), courseComment.getIsRead(), false);
        holder.activity.showLoading();

        // The record is keyed by the lesson id, enroll id and comment id of the same comment that
        // was just opened.
        holder.activity.apiClient.saveCommentViewRecord(courseComment.getLessonId(), courseComment.getEnrollId(),
                courseComment.getId());
    }
}
