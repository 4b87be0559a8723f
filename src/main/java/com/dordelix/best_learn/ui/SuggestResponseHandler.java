/*
 * Handles the HTTP reply for the growth-suggestion list. On both outcomes it first cancels the
 * activity's loading task if one exists. On success it parses the body and either replaces or
 * extends the adapter's items depending on refreshMode. Both paths end by telling the
 * pull-to-refresh view that refreshing is complete, so either outcome releases the refresh state.
 */
package com.dordelix.best_learn.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

class SuggestResponseHandler extends AsyncHttpResponseHandler {
	final AboutChlidGrowthSuggest activity;
	
	private final int refreshMode;// 1为重新加载数据，否则加载更多数据
	
	SuggestResponseHandler(AboutChlidGrowthSuggest activity, int refreshMode) {
		this.activity = activity;
		this.refreshMode = refreshMode;
	}

	@Override
	public void onSuccess(String content) {
		if (activity.loadingTask != null) {
			activity.loadingTask.cancel();
		}
		
		ActionSuggestListType actionSuggestListType = new ActionSuggestListType(this);
		List items = (List) GsonUtil.parseExposed(content, actionSuggestListType.getType());
		// An empty or missing parse result leaves the current items and the adapter untouched,
		// while the refresh state is still completed below.
		if (!DeviceUtils.isEmptyCollection(items)) {
			if (refreshMode==1) {
				activity.adapter.setItems(items);
			} else {
				activity.adapter.addItems(items);
			}
			activity.adapter.notifyDataSetChanged();
		}
		
		// 通知上下拉改变的状态
		activity.refreshView.onRefreshComplete();
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		if (activity.loadingTask != null) {
			activity.loadingTask.cancel();
		}
		
		ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_get_data_failure));
		
		// 通知上下拉改变的状态
		activity.refreshView.onRefreshComplete();
	}
}
