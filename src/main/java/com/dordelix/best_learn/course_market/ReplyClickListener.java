package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.LessonComment;

/**
 * Opens the share dialog on the owning activity for this comment, always with type 2.
 */
class ReplyClickListener implements View.OnClickListener {
    final CommentRecordActivity.CommentRecordAdapter adapter;

    private final LessonComment comment;

    ReplyClickListener(CommentRecordActivity.CommentRecordAdapter adapter, LessonComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The activity is reached through the adapter's activity reference, so no activity is stored
        // here.
        adapter.activity.showShareDialog(adapter.activity, comment, 2);
    }
}
