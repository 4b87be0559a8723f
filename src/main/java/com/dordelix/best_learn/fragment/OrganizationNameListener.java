/*
 * Copies the text of the organization picked in the order dialog into the owner's channelCode and
 * ignores the item. OrganizationChoiceListener later overwrites this value with the dialog's
 * invite code when pay is pressed.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.OrganizationJoin;

class OrganizationNameListener implements OrderLessonDialog.OrgSelectListener {

    final PaymentDialogCallback parent;

    OrganizationNameListener(PaymentDialogCallback paymentDialogCallback) {
        this.parent = paymentDialogCallback;
    }

    @Override
    public void onOrgSelected(OrganizationJoin item, String text) {
        parent.owner.channelCode = text;
    }
}
