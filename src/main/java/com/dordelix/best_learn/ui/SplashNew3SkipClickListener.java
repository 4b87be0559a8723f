/*
 * Click handler that opens the more-growth-time screen through NavigationUtils and sets
 * hasReceivedData so the code-1 countdown will not call finishSplash. It then closes the splash
 * activity.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class SplashNew3SkipClickListener implements View.OnClickListener {
    final SplashNew3Activity owner;

    SplashNew3SkipClickListener(SplashNew3Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openMoreGrowthTime(owner);
        owner.hasReceivedData = true;
        owner.finish();
    }
}
