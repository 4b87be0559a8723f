/*
 * Click handler bound to one lesson comment; a click opens the fragment's comment reply dialog for
 * that comment in the adapter's activity, passing 2 as the last argument.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.LessonComment;

class CommentImageClickListener implements View.OnClickListener {final TeacherCommentFragment.CourseCommentAdapter adapter;
    private final LessonComment comment;
    CommentImageClickListener(TeacherCommentFragment.CourseCommentAdapter adapter, LessonComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
    @Override
    public void onClick(View view) {
        adapter.fragment.showCommentReplyDialog(adapter.activity, comment, 2);
    }
}
