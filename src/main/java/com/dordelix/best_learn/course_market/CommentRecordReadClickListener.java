/*
 * Click handler for one comment record row: it hides the row's status icon, opens the comment
 * screen for the record, then shows the activity's loading indicator and asks its courseRequest to
 * save a view record for the lesson, enrollment and comment ids.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ImageView;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class CommentRecordReadClickListener implements View.OnClickListener {
    final CommentRecordActivity.CommentRecordAdapter adapter;
    private final ImageView statusIcon;
    private final CourseCommentData data;

    CommentRecordReadClickListener(CommentRecordActivity.CommentRecordAdapter adapter, ImageView statusIcon, CourseCommentData data) {
        this.adapter = adapter;
        this.statusIcon = statusIcon;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The icon is hidden at once, before the save request has returned.
        statusIcon.setVisibility(View.GONE);
        NavigationUtils.openNightCourseComment(adapter.context, data.getId(), data.getLessonName(), data.getIsRead(), false);
        adapter.activity.showLoading();
        adapter.activity.courseRequest.saveCommentViewRecord(data.getLessonId(), data.getEnrollId(), data.getId());
    }
}
