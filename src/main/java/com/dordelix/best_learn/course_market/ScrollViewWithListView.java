/*
 * A ListView that measures itself at the full height of its rows, so a surrounding ScrollView does
 * the scrolling.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView 如果要放在ScrollView里面，滚动不流畅
 * 给ListView添加了一个自定义大小的测量新View,就可以让ScrollView包含ListView
 * 
 */
public class ScrollViewWithListView extends ListView {

	public ScrollViewWithListView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size within the bits a MeasureSpec reserves for size, and
		// AT_MOST with this bound lets the list report its whole content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
