/*
 * Handles the positive click of an appeal dialog: it hands a response callback to the client's
 * loadAppeals, then sends the appeal id to deleteAppeal.
 */
package com.dordelix.best_learn.adapter;

import android.content.DialogInterface;
import android.util.Log;

import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.PromiseAppealEx;

class AppealConfirmListener implements DialogInterface.OnClickListener {
  /**
   * Package-visible so AppealResponseCallback can walk owner.owner to the adapter's item list and
   * refresh it.
   */
  final RepealAppealClickListener owner;
  private final PromiseAppealEx appeal;
  private final ApiClient client;

  AppealConfirmListener(RepealAppealClickListener owner, PromiseAppealEx appeal, ApiClient client) {
    this.owner = owner;
    this.appeal = appeal;
    this.client = client;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Log.i(AppealAdapter.TAG, "====>>>onClick " + which);
    int appealId = appeal.getId();
    client.loadAppeals(new AppealResponseCallback(this, appeal));
    client.deleteAppeal(String.valueOf(appealId));
  }
}
