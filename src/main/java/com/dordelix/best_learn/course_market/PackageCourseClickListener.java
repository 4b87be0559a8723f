/*
 * Click handler for a course in a package's course list. It takes the TrainLesson out of the
 * captured PackageCourseInfo2 at click time and opens the add-comment screen for it, with the
 * adapter's context and 0 as the third argument.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.PackageCourseInfo2;
import com.dordelix.best_learn.util.NavigationUtils;

class PackageCourseClickListener implements View.OnClickListener {

	/**
	 * holder
	 */
	final ThreeGoodPackageCourseDetailActivity.CourseAdapter holder;
	
	/**
	 * 构造函数
	 * @param holder CourseAdapter实例对象
	 * @param info PackageCourseInfo2实例对象
	 */
	PackageCourseClickListener(ThreeGoodPackageCourseDetailActivity.CourseAdapter holder, PackageCourseInfo2 info) {
		this.holder = holder;
		this.info = info;
	}

	/**
	 * 点击事件监听器
	 * @param v 被点击的视图
	 * */
	public void onClick(View v) {
		// getTrainLesson() is called on each click, so changes made to info after binding are
		// picked up.
		Log.i("S/N Product need", "S/N Product need comment");
		// Route: OpenAddComment
		NavigationUtils.openAddComment(holder.context, info.getTrainLesson(), 0);
	}
	
	/**
	 * 套餐课程详细信息类实例对象
	 * */
	private final PackageCourseInfo2 info;
}
