/*
 * Sends a tap on a time machine row to a screen chosen by keywords in the row's text, through
 * NavigationUtils.
 */
package com.dordelix.best_learn.adapter;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class TimeMachineItemClickListener implements View.OnClickListener {
    private final String text;
    final TimeMachineAdapter owner;

    TimeMachineItemClickListener(TimeMachineAdapter owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The keywords are tested in this order and only the first match opens a screen. Text with
        // more than one keyword goes to the earliest branch, and text with none does nothing.
        if (text.contains("课程")) {
            NavigationUtils.openGrowingCourse(owner.activity, 0);
        } else if (text.contains("套餐")) {
            NavigationUtils.openThreeGoodCourse(owner.activity);
        } else if (text.contains("蜜籍")) {
            NavigationUtils.openSecretNew(owner.activity);
        } else if (text.contains("平板")) {
            NavigationUtils.openStudySlabForAppoint(owner.activity, 0);
        } else if (text.contains("益乐园")) {
            NavigationUtils.openYiLeYuan(owner.activity);
        }
    }
}
