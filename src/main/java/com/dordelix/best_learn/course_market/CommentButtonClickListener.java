package com.dordelix.best_learn.course_market;

import android.view.View;

/**
 * Opens the reply dialog for the comment at a position fixed at bind time, passing its id as the
 * reply result and its teacher uid as the user to reply to.
 */
class CommentButtonClickListener implements View.OnClickListener {final TeacherCommentFragment.CourseCommentAdapter adapter;
    private final int position;
    CommentButtonClickListener(TeacherCommentFragment.CourseCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        adapter.fragment.showReplyDialog(adapter.activity,
                adapter.data.get(position).getId(), 0, adapter.data.get(position).getTeaUid());
    }
}
