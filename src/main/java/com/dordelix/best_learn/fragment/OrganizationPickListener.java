/*
 * Stores the invite code of the organization picked in the order dialog on the fragment;
 * PaymentConfirmListener later replaces it with the dialog's own code.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.OrganizationJoin;

class OrganizationPickListener implements OrderLessonDialog.OrgSelectListener {

    final PaymentDialogCallback2 callback;

    OrganizationPickListener(PaymentDialogCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onOrgSelected(OrganizationJoin join, String code) {
        callback.owner.organizationCode = code;
    }
}
