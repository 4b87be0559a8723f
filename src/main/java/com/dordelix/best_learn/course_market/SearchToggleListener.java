package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Toggles a search result's course list through the adapter. The layout's Boolean tag is read,
 * which is true while the list is collapsed.
 */
class SearchToggleListener implements View.OnClickListener {

	/**
	 * holder
	 */
	final ThreeGoodNewGrowingSearchActivity.SearchResultAdapter holder;

	/**
	 * 构造函数
	 * @param holder SearchResultAdapter实例对象
	 * @param layout LinearLayout实例对象
	 * */
	SearchToggleListener(ThreeGoodNewGrowingSearchActivity.SearchResultAdapter holder, LinearLayout layout) {
		this.holder = holder;
		this.layout = layout;
	}
	
	/**
	 * View.OnClickListener的方法
	 * onClick点击开关显示
	 * */
	public void onClick(View v) {
		// The tag must hold a Boolean; a null tag makes the unboxing throw.
		boolean collapsed = (Boolean) layout.getTag();
		holder.toggleCourseList(collapsed, layout);
	}

	/**
	 * 线性布局实例对象
	 * */
	private final LinearLayout layout;
}
