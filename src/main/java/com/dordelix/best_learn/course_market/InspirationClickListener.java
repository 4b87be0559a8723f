/*
 * Click handler on one reading inspiration that opens the reward dialog for it through the edit
 * screen's static openRewardDialog, which takes the activity as an explicit argument.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.ReadInspiration;

class InspirationClickListener implements View.OnClickListener {
    final EditReadingsActivity activity;
    private final ReadInspiration inspiration;

    InspirationClickListener(EditReadingsActivity activity, ReadInspiration inspiration) {
        this.activity = activity;
        this.inspiration = inspiration;
    }

    @Override
    public void onClick(View v) {
        EditReadingsActivity.openRewardDialog(activity, inspiration);
    }
}
