/*
 * Click handler for one class row in DisplayPageActivity1's OrgClassAdapter; the OrgClasses item
 * is fixed at construction, so each row opens its own detail page through
 * NavigationUtils.openOrgDetail using the adapter's context.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class DisplayClassesClickListener implements View.OnClickListener {
    final DisplayPageActivity1.OrgClassAdapter host;
    private final OrgClasses orgClasses;

    DisplayClassesClickListener(DisplayPageActivity1.OrgClassAdapter adapter, OrgClasses orgclasses) {
        host = adapter;
        orgClasses = orgclasses;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openOrgDetail(host.context, orgClasses);
    }
}
