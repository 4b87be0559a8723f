// Stand-in replacement for Android-PullToRefresh's PullToRefreshListView, written from this app's
// callers: a PullToRefreshBase holding a ListView. The ListView keeps one empty, unselectable header
// row, so item positions start at 1 as the app's item-click code expects.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.addHeaderView(new View(context), null, false);
		listView.setHeaderDividersEnabled(false);
		return listView;
	}
}
