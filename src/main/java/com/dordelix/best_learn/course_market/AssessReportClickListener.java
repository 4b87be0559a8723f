/*
 * Click handler for one invitation row in the assess-report list. A click opens the headlines
 * detail screen for the invitation it was built with, using the context of the adapter's outer
 * object.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.util.NavigationUtils;

class AssessReportClickListener implements View.OnClickListener {
    final AssessReportActivity.InvitationAdapter parent;
    private final Invitation invitation;

    AssessReportClickListener(AssessReportActivity.InvitationAdapter parent, Invitation invitation) {
        this.parent = parent;
        this.invitation = invitation;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openHeadlinesDetail(parent.outer.getContext(), invitation);
    }
}
