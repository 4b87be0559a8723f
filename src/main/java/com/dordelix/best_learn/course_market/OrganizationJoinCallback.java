/*
 * Organization-select listener for the order dialog; each selection only resets the fragment's
 * selectedTradeNo, ignoring the chosen organization and order number.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.OrganizationJoin;

class OrganizationJoinCallback implements OrderLessonDialog.OrgSelectListener {
    final PayDialogLauncher parent;

    OrganizationJoinCallback(PayDialogLauncher parent) {
        this.parent = parent;
    }

    @Override
    public void onOrgSelected(OrganizationJoin orgJoin, String orderNo) {
        parent.fragment.selectedTradeNo = "JG0";
    }
}
