/*
 * Receives checkbox changes from OrgListAdapter and keeps OrgListDialog's selectedBook in step
 * with them, then restores the clicked box's state.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CompoundButton;

import com.dordelix.best_learn.pojo.Book;

class OrgListCheckBridge implements OrgListDialog.OrgListAdapter.OnOrgCheckedListener {

    private final OrgListDialog host;

    OrgListCheckBridge(OrgListDialog host) {
        this.host = host;
    }

    @Override
    public void onChecked(CompoundButton buttonView, Book bean,
                          boolean isChecked) {
        // Books are compared by reference. Unchecking the selected book sets selectedBook to null;
        // checking any book selects it; unchecking a different book leaves the selection
        // unchanged.
        if (host.selectedBook == bean) {
            if (isChecked) {
                host.selectedBook = bean;
            } else {
                host.selectedBook = null;
            }
        } else {
            if (isChecked) {
                host.selectedBook = bean;
            }
        }
        // 在这更新选框
        buttonView.setChecked(isChecked);
    }
}
