/*
 * Click handler bound to one organization row. It passes that organization's id to the host's
 * request helper to unbind it.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.OrganizationJoin;

class OrgRemoveClickListener implements View.OnClickListener {

    /**
     * The row's data is captured when the listener is made, so each row's listener acts on its own
     * organization.
     */
    private final OrganizationJoin join;
    final UnBindOrgActivity.OrgListAdapter adapter;

    OrgRemoveClickListener(UnBindOrgActivity.OrgListAdapter adapter, OrganizationJoin join){
        this.adapter = adapter;
        this.join = join;
    }

    @Override
    public void onClick(View v) {
        adapter.host.requestHelper.unbindOrganization(join.getOrganizationId());
    }
}
