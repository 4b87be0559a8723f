/*
 * Click listener attached to each book row's detail text; it holds a reference to the adapter that
 * created the row.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

/**
 * 右侧文字按钮-事件监听
 */
class OrgDetailClickListener2 implements View.OnClickListener {

    final OrgListDialog.OrgListAdapter adapter;

    OrgDetailClickListener2(OrgListDialog.OrgListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
