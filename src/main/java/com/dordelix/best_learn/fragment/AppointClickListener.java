/*
 * Handles a tap on an appointment action button by choosing the action from a type number fixed
 * when the listener is built. Types 1 and 6 send requests through the owning fragment's requester,
 * while types 2 to 5 open a screen for the appointment's id through NavigationUtils.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.Appoint;
import com.dordelix.best_learn.util.NavigationUtils;

class AppointClickListener implements View.OnClickListener {

    final AppointListFragment2.AppointAdapter adapter;
    private final int type;
    private final Appoint appoint;

    AppointClickListener(AppointListFragment2.AppointAdapter adapter, int type, Appoint appoint) {
        this.adapter = adapter;
        this.type = type;
        this.appoint = appoint;
    }

    @Override
    public void onClick(View v) {
        // Type 1 passes the appointment amount converted to float. Any type outside 1 to 6 makes
        // the tap do nothing.
        if (this.type == 1) {
            adapter.owner.requester.payAppoint(this.appoint.getId(), this.appoint.getAmount().floatValue());
        } else if (this.type == 2) {
            NavigationUtils.openAppointAppeal(adapter.context, this.appoint.getId());
        } else if (this.type == 3) {
            NavigationUtils.openAppointOrder(adapter.context, this.appoint.getId());

        } else if (this.type == 4) {
            NavigationUtils.openAppointFeedback(adapter.context, this.appoint.getId());

        } else if (this.type == 5) {
            NavigationUtils.openAppointMarked(adapter.context, this.appoint.getId());

        } else if (this.type == 6) {
            // Type 6 sends the appointment id with the fixed status value 4 and opens no screen.
            adapter.owner.requester.updateAppointStatus(this.appoint.getId(), 4);
        }
    }
}
