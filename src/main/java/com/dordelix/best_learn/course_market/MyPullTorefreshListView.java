/*
 * Pull-to-refresh list that measures its height against a very large AT_MOST limit, so it takes
 * the height of all its rows instead of scrolling within a bounded height.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 测量时不限制高度，使列表展开显示全部条目
 */
public class MyPullTorefreshListView extends PullToRefreshListView {
	public MyPullTorefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a MeasureSpec hold the mode, so Integer.MAX_VALUE >> 2 is the
		// largest size it can carry. The parent's height spec is discarded.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
