/*
 * Drops the given appeal from the adapter reached through listener.owner.owner once a response
 * with code 1000 arrives, then refreshes that adapter.
 */
package com.dordelix.best_learn.adapter;

import android.util.Log;

import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PromiseAppealEx;
import com.dordelix.best_learn.pojo.ResponseMsg;

class AppealResponseCallback implements ResultCallback {
  final AppealConfirmListener listener;
  private final PromiseAppealEx appeal;

  AppealResponseCallback(AppealConfirmListener listener, PromiseAppealEx appeal) {
    this.listener = listener;
    this.appeal = appeal;
  }

  @Override
  public void onResult(String where, Object result, boolean showLoading) {
    Log.i(AppealAdapter.TAG, "=======>>>OnMessageResponse");
    // The result is cast without a check, so an object of another type throws ClassCastException;
    // a null result leaves the list untouched.
    ResponseMsg response = (ResponseMsg) result;
    if (null != response) {
      if (response.getCode() == 1000) {
        if (listener.owner.owner.items.contains(appeal)) {
          listener.owner.owner.items.remove(appeal);
        }
        listener.owner.owner.notifyDataSetChanged();
      }
    }
  }
}
