/*
 * Click handler for one option of the contest fragment's grade dialog: it records grade 4 in the
 * fragment and repaints the six option views so that only the fourth is highlighted.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.R;

/**
 * Selects grade 4 in the grade dialog.
 */
class GradeFourClickListener implements View.OnClickListener {

    final ContestFragment fragment;
    private final TextView view1;
    private final TextView view2;
    private final TextView view3;
    private final TextView view4;
    private final TextView view5;
    private final TextView view6;

    GradeFourClickListener(ContestFragment fragment, TextView view1, TextView view2, TextView view3, TextView view4, TextView view5, TextView view6) {
        this.fragment = fragment;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
    }

    @Override
    public void onClick(View v) {
        // The grade is stored first; the six views below form a single-choice group, so each click
        // resets all others to white and gives its own view color_c.
        fragment.selectedGrade = 4;
        view1.setBackgroundResource(R.color.white);
        view2.setBackgroundResource(R.color.white);
        view3.setBackgroundResource(R.color.white);
        view4.setBackgroundResource(R.color.color_c);
        view5.setBackgroundResource(R.color.white);
        view6.setBackgroundResource(R.color.white);
    }
}
