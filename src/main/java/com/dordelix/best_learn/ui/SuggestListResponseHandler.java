/*
 * HTTP callback that loads suggestion items into AboutChlidGrowthSuggest's list. Both outcomes
 * cancel the progress dialog if one exists and end the pull-to-refresh, and a failure also shows a
 * toast. On success the JSON is parsed into ActionSuggest items. If there are any, mode 1 passes
 * them to addItems and any other mode passes them to appendItems, then the list is redrawn.
 */
package com.dordelix.best_learn.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class SuggestListResponseHandler extends AsyncHttpResponseHandler {
    final AboutChlidGrowthSuggest suggestActivity;
    private final int loadMode;

    SuggestListResponseHandler(AboutChlidGrowthSuggest suggestActivity, int mode) {
        this.suggestActivity = suggestActivity;
        loadMode = mode;
    }

    public void onFailure(Throwable ex, String message) {
        if (this.suggestActivity.progressDialog != null) {
            this.suggestActivity.progressDialog.cancel();
        }

        ToastUtils.showToast(this.suggestActivity, this.suggestActivity.getResources().getString(R.string.tip_get_data_failure));
        this.suggestActivity.refreshListView.onRefreshComplete();
    }

    public void onSuccess(String response) {
        if (this.suggestActivity.progressDialog != null) {
            this.suggestActivity.progressDialog.cancel();
        }

        List curSuggest = (List) GsonUtil.parseExposed(response, new SuggestActionListTypeToken(this).getType());
        // A null or empty parse result leaves the adapter untouched, but the refresh below is
        // still completed.
        if (!DeviceUtils.isEmptyCollection(curSuggest)) {
            if (this.loadMode == 1) {
                this.suggestActivity.suggestAdapter.addItems(curSuggest);
            } else {
                this.suggestActivity.suggestAdapter.appendItems(curSuggest);
            }

            this.suggestActivity.suggestAdapter.notifyDataSetChanged();
        }
        this.suggestActivity.refreshListView.onRefreshComplete();
    }
}
