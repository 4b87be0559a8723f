/*
 * Click handler for an organisation row in the growing-course list. It logs under the adapter's
 * tag and opens the organisation detail screen, using the adapter's context and the OrgClasses
 * captured when the listener was built.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class GrowingCourseOrgClickListener implements View.OnClickListener {

	/**
	 * holder
	 */
	final ThreeGoodNewGrowingCourseListAcitivity.OrgClassesAdapter holder;

	/**
	 * 构造函数，可实例化该GrowingCourseOrgClickListener类
	 * @param holder OrgClassesAdapter实例对象
	 * @param classes OrgClasses实例对象
	 */
	GrowingCourseOrgClickListener(ThreeGoodNewGrowingCourseListAcitivity.OrgClassesAdapter holder, OrgClasses classes) {
		this.holder = holder;
		this.classes = classes;
	}
	
	/**
	 * 监听器
	 */
	public void onClick(View v) {
		// The tag comes from the adapter, so every row's clicks log under the same tag.
		Log.i(holder.tag, "======>>>rl_org click");
		// Route: OpenOrgDetail
		NavigationUtils.openOrgDetail(holder.context, classes);
	}

	/**
	 * 培训机构类实例对象
	 * */
	private final OrgClasses classes;
}
