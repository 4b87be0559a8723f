/*
 * Detail-link handler for an organisation row: it opens the detail screen for the package's
 * organisation info. It passes the adapter's selectedIndex, which is the index given to the
 * dialog, not this row's position.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

import com.dordelix.best_learn.pojo.OrganizationPackage;
import com.dordelix.best_learn.util.NavigationUtils;

class OrgDetailClickListener implements View.OnClickListener {
	final OrgChooseDialog.OrgChoiceAdapter adapter;
    private final OrganizationPackage org;

    OrgDetailClickListener(OrgChooseDialog.OrgChoiceAdapter organizationChoiceAdapter, OrganizationPackage organizationPackage) {
    	this.adapter = organizationChoiceAdapter;
        this.org = organizationPackage;
    }

    public void onClick(View v) {
        NavigationUtils.openOrgDetailInfo(this.adapter.context, this.org.getOrganizationInfo(), this.adapter.selectedIndex);
    }
}
