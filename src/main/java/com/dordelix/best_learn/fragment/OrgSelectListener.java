/*
 * When an organization is picked in the order dialog, stores the given code as the fragment's
 * categoryCode, which PayConfirmListener later overwrites with the dialog's invite code.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.OrganizationJoin;

/**
 * 机构选择监听器
 */
class OrgSelectListener implements OrderLessonDialog.OrgSelectListener {
    final PayDialogCallback parent;

    OrgSelectListener(PayDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onOrgSelected(OrganizationJoin join, String code) {
        parent.fragment.categoryCode = code;
    }
}
