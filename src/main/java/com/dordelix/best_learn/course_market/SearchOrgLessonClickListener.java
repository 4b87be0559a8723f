package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * Click handler in search results for one lesson of an organization. It opens course detail with
 * the OrgClasses and TrainLesson captured at construction.
 */
class SearchOrgLessonClickListener implements View.OnClickListener {

	/**
	 * holder
	 */
	final ThreeGoodNewGrowingSearchActivity.SearchResultAdapter holder;

	/**
	 * 构造函数
	 * @param holder SearchResultAdapter实例对象
	 * @param classes OrgClasses实例对象
	 * @param lesson TrainLesson实例对象
	 * */
	SearchOrgLessonClickListener(ThreeGoodNewGrowingSearchActivity.SearchResultAdapter holder, OrgClasses classes, TrainLesson lesson) {
		this.holder = holder;
		this.classes = classes;
		this.lesson = lesson;
	}

	/**
	 * 事件监听器
	 * @param v 被点击的视图
	 * */
	public void onClick(View v) {
		// Route: OpenCourseOrgDetail
		NavigationUtils.openCourseOrgDetail(holder.context, classes, lesson);
	}

	/**
	 * 培训机构类实例对象
	 * */
	private final OrgClasses classes;

	/**
	 * 培训课程类实例对象
	 * */
	private final TrainLesson lesson;
}
