/*
 * On a footer click, asks the list view's load-more listener for more items, but only when a
 * listener is set and loading more is enabled.
 */
package com.dordelix.best_learn.widget;

import android.view.View;

class RefreshFooterClickListener implements View.OnClickListener {
	final MoMoRefreshListView listView;

	RefreshFooterClickListener(final MoMoRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if (listView.loadMoreListener != null && listView.loadMoreEnabled) {
			listView.loadMoreListener.onLoadMore();
		}
	}

}
