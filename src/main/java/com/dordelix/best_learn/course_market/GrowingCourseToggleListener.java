package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Toggles a row's course list through the activity. The Boolean kept in the layout's tag is true
 * while the list is collapsed.
 */
class GrowingCourseToggleListener implements View.OnClickListener {

	/**
	 * holder
	 */
	final ThreeGoodNewGrowingCourseListAcitivity.OrgClassesAdapter holder;
	
	/**
	 * 构造函数，可实例化该GrowingCourseToggleListener类
	 * @param holder OrgClassesAdapter实例对象
	 * @param layout LinearLayout实例对象
	 */
	GrowingCourseToggleListener(ThreeGoodNewGrowingCourseListAcitivity.OrgClassesAdapter holder, LinearLayout layout) {
		this.holder = holder;
		this.layout = layout;
	}

	/**
	 * 监听器
	 */
	public void onClick(View v) {
		// The tag must hold a Boolean before the first click; a null tag makes the unboxing throw.
		boolean collapsed = (Boolean) layout.getTag();
		holder.activity.toggleCourseList(collapsed, layout);
	}

	/**
	 * 线性布局实例对象
	 * */
	private final LinearLayout layout;
}
