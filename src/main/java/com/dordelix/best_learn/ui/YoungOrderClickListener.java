/*
 * Opens the young programme order list, first sending users who are not logged in to the login
 * screen.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class YoungOrderClickListener implements View.OnClickListener {
    final YoungProgrammeActivity host;

    YoungOrderClickListener(YoungProgrammeActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View view) {
        // Login state comes from NavigationUtils, so an unauthenticated user never reaches the
        // order activity from here.
        if (!NavigationUtils.isLoggedIn()) {
            NavigationUtils.openLogin(host.context);
        } else {
            host.startActivity(new Intent(host, MyYoungProgrammeOrderActivity.class));
        }
    }
}
