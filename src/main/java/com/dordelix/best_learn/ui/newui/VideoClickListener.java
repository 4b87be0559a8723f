/*
 * Click handler for the video block on the headline detail screen; it opens the bound invitation's
 * video URL through NavigationUtils.openUrl, with the detail activity as context.
 */
package com.dordelix.best_learn.ui.newui;

import android.view.View;

import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.util.NavigationUtils;

class VideoClickListener implements View.OnClickListener {
    final EveryDayHeadlinesDetailActivity activity;
    private final Invitation invitation;

    VideoClickListener(EveryDayHeadlinesDetailActivity everyDayHeadlinesDetailActivity, Invitation invitation) {
        activity = everyDayHeadlinesDetailActivity;
        this.invitation = invitation;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openUrl(activity, invitation.getVideoUrl());
    }
}
