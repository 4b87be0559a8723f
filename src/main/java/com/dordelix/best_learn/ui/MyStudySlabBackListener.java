/*
 * Back control handler that closes MyStudySlabActivity by calling finish on it.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

class MyStudySlabBackListener implements View.OnClickListener {
    MyStudySlabBackListener(MyStudySlabActivity myStudySlabActivity) {
        activity = myStudySlabActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final MyStudySlabActivity activity;
}
