/*
 * When a book row's checkbox changes, it clears the checkboxes of every row on screen and then
 * reports the change to the adapter's listener, so at most one box stays checked.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Book;

/**
 * 机构复选框事件监听
 */
class OrgCheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    private final Book book;
    final OrgListDialog.OrgListAdapter adapter;

    OrgCheckBoxListener(OrgListDialog.OrgListAdapter adapter, Book book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without a listener nothing is cleared, and the box simply keeps whatever state the user
        // gave it.
        if (adapter.listener != null) {
            // 先取消列表中所有选框的选中状态
            for (int i = 0; i < adapter.listView.getChildCount(); i++) {
                CheckBox childCheck = (CheckBox) adapter.listView.getChildAt(i).findViewById(
                        R.id.cb_check);
                childCheck.setChecked(false);
            }
            // OrgListCheckBridge sets buttonView back to isChecked after this loop, so the box
            // just clicked shows its new state again.
            adapter.listener.onChecked(buttonView, book, isChecked);
        }
    }
}
