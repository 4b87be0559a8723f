/*
 * Click handler for a lesson inside an organisation row. It logs the click and then opens the
 * course-organisation detail screen. The screen gets the adapter's context along with the
 * OrgClasses and TrainLesson pair fixed at construction, so each lesson view needs its own
 * listener instance.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class GrowingCourseOrgLessonAltClickListener implements View.OnClickListener {

	/**
	 * holder
	 */
	final ThreeGoodNewGrowingCourseListAcitivity.OrgClassesAdapter holder;

	/**
	 * 构造函数，可实例化该GrowingCourseOrgLessonAltClickListener类
	 * @param holder OrgClassesAdapter实例对象
	 * @param classes  OrgClasses实例对象
	 * @param lesson TrainLesson实例对象
	 */
	GrowingCourseOrgLessonAltClickListener(ThreeGoodNewGrowingCourseListAcitivity.OrgClassesAdapter holder, OrgClasses classes, TrainLesson lesson) {
		this.holder = holder;
		this.classes = classes;
		this.lesson = lesson;
	}

	/**
	 * 监听器
	 */
	public void onClick(View v) {
		// The log text matches the organisation-row handler, so the log alone cannot tell the two
		// kinds of click apart.
		Log.i(holder.tag, "======>>>rl_org click");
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
