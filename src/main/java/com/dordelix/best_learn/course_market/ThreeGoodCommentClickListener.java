/*
 * Handles a tap on one comment in a CheckThreeGoodParentsEvaluateActivity list. It hides the given
 * image view, opens the parents' comment screen for that comment, shows the activity's loading
 * state, and saves a view record through the activity's request manager. Both the image view and
 * the comment are bound at construction, one listener per row.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ImageView;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class ThreeGoodCommentClickListener implements View.OnClickListener {

    final CheckThreeGoodParentsEvaluateActivity.ParentCommentAdapter holder;
    private final ImageView imageView;
    private final CourseCommentData courseComment;

    ThreeGoodCommentClickListener(final CheckThreeGoodParentsEvaluateActivity.ParentCommentAdapter holder,
            final ImageView imageView, final CourseCommentData courseComment) {
        super();
        this.holder = holder;
        this.imageView = imageView;
        this.courseComment = courseComment;
    }

    @Override
    public void onClick(final View arg0) {
        this.imageView.setVisibility(View.GONE);
        // isRead comes from the comment as it was when the row was bound, not from a fresh fetch.
        NavigationUtils.openNightCourseCommentForParents(holder.context, true, courseComment.getId(),
                courseComment.getLessonName(), courseComment.getIsRead(), false);
        holder.activity.showLoading();

        // The record uses the lesson id, enroll id and comment id of the comment just opened.
        holder.activity.requestManager.saveCommentViewRecord(courseComment.getLessonId(), courseComment.getEnrollId(),
                courseComment.getId());
    }
}
