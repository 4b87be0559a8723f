/*
 * Handler for a row's btn_pinglun button: at click time it looks up that row's record by position
 * and opens the fragment's message dialog with the teacher uid, type 0 and the record id.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class ChatTeacherListener implements View.OnClickListener {
    final CourseCommentFragment2.CourseCommentAdapter adapter;


    private final int position;

    ChatTeacherListener(CourseCommentFragment2.CourseCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.showMessageDialog(adapter.activity, adapter.comments.get(position).getTeaUid(), 0, adapter.comments.get(position).getId());
    }
}
