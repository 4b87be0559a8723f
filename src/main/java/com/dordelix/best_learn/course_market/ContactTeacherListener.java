/*
 * Handler set on each row's btn_pinglun1 button: like ChatTeacherListener, it reads the row's
 * record by position at click time and opens the message dialog for that teacher and record.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class ContactTeacherListener implements View.OnClickListener {
    final CourseCommentFragment2.CourseCommentAdapter adapter;


    private final int position;

    ContactTeacherListener(CourseCommentFragment2.CourseCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.showMessageDialog(adapter.activity, adapter.comments.get(position).getTeaUid(), 0, adapter.comments.get(position).getId());
    }
}
