/*
 * Opens the comment detail screen for one row and records on the server that the row was viewed.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.ui.NightCourseCommentDetailActivity;

class CourseCommentClickListener implements View.OnClickListener {
    final TeacherCommentFragment.CourseCommentAdapter adapter;

    private final int position;
    private final CourseCommentData data;

    CourseCommentClickListener(TeacherCommentFragment.CourseCommentAdapter adapter, int position, CourseCommentData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The position is saved before the screen opens so that onActivityResult, on request code
        // 1111 with result 2222, can mark this same row read.
        adapter.fragment.clickedPosition = position;
        Intent comment = new Intent(adapter.activity, NightCourseCommentDetailActivity.class);
        comment.putExtra("courseCommentResultId", data.getId());
        comment.putExtra("courseName", data.getLessonName());
        comment.putExtra("isRead", data.getIsRead());
        comment.putExtra("isParents", false);
        comment.putExtra("isShow", true);
        adapter.fragment.startActivityForResult(comment, 1111);

        // The loading indicator shown here is hidden by the fragment's onResult, which runs for
        // the view-record reply as for any other action of this client.
        adapter.fragment.showLoading();
        adapter.fragment.commentApi.saveCommentViewRecord(data.getLessonId(), data.getEnrollId(), data.getId());
    }
}
