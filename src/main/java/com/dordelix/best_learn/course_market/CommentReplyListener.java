/*
 * Handler for a nested comment's icon: it opens the fragment's reply dialog for that comment with
 * type 2, so CommentSubmitListener takes its non-type-1 argument layout.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.LessonComment;

class CommentReplyListener implements View.OnClickListener {
    final CourseCommentFragment2.CourseCommentAdapter adapter;

    private final LessonComment comment;

    CommentReplyListener(CourseCommentFragment2.CourseCommentAdapter adapter, LessonComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.showReplyDialog(adapter.activity, comment, 2);
    }
}
