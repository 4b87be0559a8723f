/*
 * Leaves the young programme screen by opening the home screen through NavigationUtils and then
 * finishing YoungProgrammeActivity.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class YoungExitClickListener implements View.OnClickListener {
    final YoungProgrammeActivity host;

    YoungExitClickListener(YoungProgrammeActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openHome(host.context);
        host.finish();
    }
}
