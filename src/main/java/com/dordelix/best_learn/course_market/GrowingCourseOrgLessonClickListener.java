/*
 * Click handler for a lesson inside an organisation row. It opens the course-organisation detail
 * screen with the adapter's context and the OrgClasses and TrainLesson pair given at construction.
 * Its behaviour matches GrowingCourseOrgLessonAltClickListener, so either can be bound to a lesson
 * view.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.NavigationUtils;

class GrowingCourseOrgLessonClickListener implements View.OnClickListener {

	/**
	 * holder
	 */
	final ThreeGoodNewGrowingCourseListAcitivity.OrgClassesAdapter holder;
	
	/**
	 * 构造函数，可实例化该GrowingCourseOrgLessonClickListener类
	 * @param holder OrgClassesAdapter实例对象
	 * @param classes  OrgClasses实例对象
	 * @param lesson TrainLesson实例对象
	 */
	GrowingCourseOrgLessonClickListener(ThreeGoodNewGrowingCourseListAcitivity.OrgClassesAdapter holder, OrgClasses classes, TrainLesson lesson) {
		this.holder = holder;
		this.classes = classes;
		this.lesson = lesson;
	}
	
	/**
	 * 监听器
	 */
	public void onClick(View v) {
		// Both objects are captured at construction, so a recycled row needs a new listener to
		// point at its current data.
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
