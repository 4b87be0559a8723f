package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a footer row; tapping the footer asks the load-more listener for the next page.
 */
public class MoMoRefreshListView extends ListView {

	/**
	 * Asked for more rows when the footer is tapped.
	 */
	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	boolean loadMoreEnabled = true;
	OnLoadMoreListener loadMoreListener;

	public MoMoRefreshListView(Context context) {
		this(context, null);
	}

	public MoMoRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView footer = new TextView(context);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		footer.setPadding(padding, padding, padding, padding);
		footer.setGravity(Gravity.CENTER);
		footer.setText("加载更多");
		footer.setOnClickListener(new RefreshFooterClickListener(this));
		addFooterView(footer);
	}
}
