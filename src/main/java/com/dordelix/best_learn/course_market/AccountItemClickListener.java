/*
 * Records the tapped package row on the transfer screen. It stores the row's position in
 * pendingCount, which ConfirmAccountClickListener later uses as an index into the package list,
 * marks the row selected in the adapter and reveals the input field.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final TransferAccountsActivity activity;
    private final EditText input;

    AccountItemClickListener(TransferAccountsActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.pendingCount = position;
        activity.packageAdapter.setSelectedPosition(position);
        input.setVisibility(View.VISIBLE);
        // The list is redrawn last, so the new selection shows.
        activity.packageAdapter.notifyDataSetChanged();
    }
}
