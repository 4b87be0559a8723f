/*
 * Handler for a row's view-evaluation text. It hides that row's red dot and opens the evaluation
 * screen for the record. It then shows the fragment's loading state and saves a view record
 * through the fragment's shared ApiClient. Because that client's result goes to the fragment's
 * onResult, the loading state is hidden again there.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ImageView;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class ReadCommentListener implements View.OnClickListener {
    final CourseCommentFragment2.CourseCommentAdapter adapter;

    private final ImageView redDot;
    private final CourseCommentData data;

    ReadCommentListener(CourseCommentFragment2.CourseCommentAdapter adapter, ImageView imageView, CourseCommentData data) {
        this.adapter = adapter;
        this.redDot = imageView;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        redDot.setVisibility(View.GONE);
        NavigationUtils.openNightCourseComment(adapter.activity, data.getId(), data.getLessonName(), data.getIsRead(), false);
        adapter.outer.showLoading();
        adapter.outer.dataRequester.saveCommentViewRecord(data.getLessonId(), data.getEnrollId(), data.getId());
    }
}
