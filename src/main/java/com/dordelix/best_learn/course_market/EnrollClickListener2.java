/*
 * Opens the student detail screen for one row of a ParentCommentAdapter, using that row's enroll
 * id and passing the fixed arguments "0" and true.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class EnrollClickListener2 implements View.OnClickListener {
    final CheckThreeGoodParentsEvaluateActivity.ParentCommentAdapter holder;
    private final int position;

    EnrollClickListener2(CheckThreeGoodParentsEvaluateActivity.ParentCommentAdapter holder, int position) {
        super();
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up in holder.items when the tap arrives, so the list must still have
        // an entry at position by then.
        NavigationUtils.openCourseStudentDetail(holder.activity, holder.items.get(position).getEnrollId(),
                "0", true);
    }
}
