/*
 * Click handler for an organisation in the search results. It opens the organisation detail screen
 * with the adapter's context and the OrgClasses bound when the listener was created, and it does
 * no logging.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.util.NavigationUtils;

class SearchOrgClickListener implements View.OnClickListener {

	/**
	 * holder
	 */
	final ThreeGoodNewGrowingSearchActivity.SearchResultAdapter holder;

	/**
	 * 构造函数，可实例化该SearchOrgClickListener类
	 * @param holder SearchResultAdapter实例对象
	 * @param classes OrgClasses实例对象
	 */
	SearchOrgClickListener(ThreeGoodNewGrowingSearchActivity.SearchResultAdapter holder, OrgClasses classes) {
		this.holder = holder;
		this.classes = classes;
	}
	
	/**
	 * 监听器
	 * */
	public void onClick(View v) {
		// Route: OpenOrgDetail
		NavigationUtils.openOrgDetail(holder.context, classes);
	}

	/**
	 * 培训机构类实例对象
	 * */
	private final OrgClasses classes;
}
