/*
 * Handles a tap on one comment in a CheckYoungEvaluateActivity list. It hides the given image
 * view, opens the comment screen for that comment, shows the activity's loading state, and saves a
 * view record through the activity's request manager. The image view and the comment are fixed per
 * row at construction.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ImageView;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class YoungCommentClickListener implements View.OnClickListener {

    final CheckYoungEvaluateActivity.YoungCommentAdapter holder;
    private final ImageView imageView;
    private final CourseCommentData courseComment;

    YoungCommentClickListener(final CheckYoungEvaluateActivity.YoungCommentAdapter holder,
            final ImageView imageView, final CourseCommentData courseComment) {
        super();
        this.holder = holder;
        this.imageView = imageView;
        this.courseComment = courseComment;
    }

    @Override
    public void onClick(final View arg0) {
        this.imageView.setVisibility(View.GONE);
        // Unlike the parents' listeners, this calls openNightCourseComment, which takes no leading
        // boolean argument.
        NavigationUtils.openNightCourseComment(holder.context, courseComment.getId(),
                courseComment.getLessonName(), courseComment.getIsRead(), false);
        holder.activity.showLoading();

        // The record is keyed by the lesson id, enroll id and comment id of the opened comment.
        holder.activity.requestManager.saveCommentViewRecord(courseComment.getLessonId(), courseComment.getEnrollId(),
                courseComment.getId());
    }
}
