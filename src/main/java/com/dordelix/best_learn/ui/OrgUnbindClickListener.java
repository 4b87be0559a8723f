/*
 * Click handler for one organization row. It opens that organization's detail screen by id, using
 * the adapter's context.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgUnbindClickListener implements View.OnClickListener {

    /**
     * Captured per row so that the click opens the organization the row was built for.
     */
    private final OrganizationJoin join;
    final UnBindOrgActivity.OrgListAdapter adapter;

    OrgUnbindClickListener(UnBindOrgActivity.OrgListAdapter adapter, OrganizationJoin join){
        this.adapter = adapter;
        this.join = join;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.openOrgDetailById(adapter.context, join.getOrganizationId());
    }
}
