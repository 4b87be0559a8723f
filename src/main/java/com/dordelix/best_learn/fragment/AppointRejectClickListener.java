/*
 * Click handler bound to one Appoint: a click sends status 2 for that appointment's id through the
 * request helper of the owning adapter's parent fragment.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

import com.dordelix.best_learn.pojo.Appoint;

class AppointRejectClickListener implements View.OnClickListener {
    final AppointListFragment3.AppointAdapter owner;
    private final Appoint appoint;

    AppointRejectClickListener(AppointListFragment3.AppointAdapter owner,
                               Appoint appoint) {
        this.owner = owner;
        this.appoint = appoint;
    }

    @Override
    public void onClick(View v) {
        // The status code is fixed at 2 here. The accept listener makes the same call with 1.
        owner.parent.requestHelper.changeAppointStatus(this.appoint.getId(), 2);
    }
}
