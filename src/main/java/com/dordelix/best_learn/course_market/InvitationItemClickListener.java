/*
 * Holds one Invitation and the InvitationAdapter whose activity supplies both the searchRequest
 * used for recording and the context for navigation.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * Opening an invitation first records the view with the fixed argument 7, then shows its headline
 * detail.
 */
class InvitationItemClickListener implements View.OnClickListener {
    final ThreeGoodHeadLineSearchActivity.InvitationAdapter outer;
    private final Invitation invitation;

    InvitationItemClickListener(ThreeGoodHeadLineSearchActivity.InvitationAdapter outer, Invitation invitation) {
        this.outer = outer;
        this.invitation = invitation;
    }

    public void onClick(View v) {
        // Recording comes first and uses the invitation's id. The headline detail then opens with
        // the whole invitation object.
        this.outer.activity.searchRequest.recordInvitationView(this.invitation.getId(), 7);
        NavigationUtils.openHeadlinesDetail(this.outer.activity.getContext(), this.invitation);
    }
}
