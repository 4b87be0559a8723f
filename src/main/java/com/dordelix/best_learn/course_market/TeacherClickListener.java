/*
 * Click listener for one row of a YoungCommentAdapter. It opens the activity's share dialog with
 * that row's getTeaUid value, a fixed 0, and the comment id.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class TeacherClickListener implements View.OnClickListener {
    final CheckYoungEvaluateActivity.YoungCommentAdapter holder;
    private final int position;

    TeacherClickListener(CheckYoungEvaluateActivity.YoungCommentAdapter holder, int position) {
        super();
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row is read from holder.items at click time, using the position given at
        // construction.
        holder.activity.showShareDialog(holder.activity, holder.items.get(position).getTeaUid(),
                0, holder.items.get(position).getId());
    }
}
