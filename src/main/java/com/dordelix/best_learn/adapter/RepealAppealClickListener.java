/*
 * Asks for confirmation before repealing an appeal. A tap builds an AlertDialog on the owner's
 * activity with a cancel button that only closes it and a confirm button that hands the appeal and
 * ApiClient to AppealConfirmListener.
 */
package com.dordelix.best_learn.adapter;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.PromiseAppealEx;

class RepealAppealClickListener implements View.OnClickListener {
    private final PromiseAppealEx appeal;
    private final ApiClient callback;
    final AppealAdapter owner;

    RepealAppealClickListener(AppealAdapter owner, PromiseAppealEx appeal, ApiClient callback) {
        this.owner = owner;
        this.appeal = appeal;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Log.i(AppealAdapter.TAG, "====>>>onClick");
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        builder.setTitle(owner.activity.getResources().getString(R.string.tip_is_repeal_apply));
        // A null listener on the negative button means the dialog just closes with no further
        // action.
        builder.setNegativeButton(owner.activity.getResources().getString(R.string.qqin_ren_tuan_manager_qinren_remove_exit), null);
        // The ApiClient stored in the callback field goes to AppealConfirmListener together with
        // the appeal.
        builder.setPositiveButton(owner.activity.getResources().getString(R.string.qqin_ren_tuan_manager_qinren_remove_sure), new AppealConfirmListener(this, appeal, callback));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
