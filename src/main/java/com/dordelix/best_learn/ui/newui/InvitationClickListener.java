/*
 * Click handler for a headline row; it opens the headline detail screen for the Invitation bound
 * at construction, using the adapter's context to start it.
 */
package com.dordelix.best_learn.ui.newui;

import android.view.View;

import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.util.NavigationUtils;

class InvitationClickListener implements View.OnClickListener {
    final EveryDayHeadlinesActivity.InvitationAdapter adapter;
    private final Invitation data;

    InvitationClickListener(EveryDayHeadlinesActivity.InvitationAdapter invitationAdapter, Invitation data) {
        adapter = invitationAdapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openHeadlinesDetail(adapter.getContext(), data);
    }
}
