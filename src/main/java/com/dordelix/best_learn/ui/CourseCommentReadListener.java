/*
 * On tap, opens the night-course comment screen with the comment's id, lesson name and read state
 * and a false flag. It then shows the loading indicator and asks the activity's dataRequester to
 * save a view record keyed by lesson id, enrol id and comment id.
 */
package com.dordelix.best_learn.ui;

import android.view.View;
import android.widget.ImageView;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class CourseCommentReadListener implements View.OnClickListener {
    CourseCommentReadListener(MessageDetailActivity messageDetailActivity, ImageView unreadView, CourseCommentData data) {
        activity = messageDetailActivity;
        imageView = unreadView;
        commentData = data;
    }

    public void onClick(View view) {
        // The unread marker is hidden right away, before the view is recorded on the server.
        imageView.setVisibility(View.GONE);
        // getIsRead is passed as stored in commentData. Hiding the marker above does not change
        // that value.
        NavigationUtils.openNightCourseComment(activity, commentData.getId(),
                commentData.getLessonName(), commentData.getIsRead(), Boolean.valueOf(false));
        activity.showLoading();
        activity.dataRequester.saveCommentViewRecord(commentData.getLessonId(), commentData.getEnrollId(), commentData.getId());
    }

    final MessageDetailActivity activity;
    private final CourseCommentData commentData;
    private final ImageView imageView;
}
