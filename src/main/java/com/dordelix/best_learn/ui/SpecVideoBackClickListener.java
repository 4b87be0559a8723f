/*
 * Back-button click listener that closes the video player by finishing its activity. Unlike the
 * completion listener, it does not call saveStudyTime.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

class SpecVideoBackClickListener implements View.OnClickListener {
    final SpecVideoPlayActivity owner;

    SpecVideoBackClickListener(SpecVideoPlayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
