/*
 * Mirrors the navigation drawer's fully-open or fully-closed state into activity.drawerOpened, so
 * the activity can read that flag at any time. State-change and slide events are accepted but do
 * nothing.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

class GrowingCourseDrawerListener implements android.support.v4.widget.DrawerLayout.DrawerListener {

	/**
	 *activity
	 */
	final ThreeGoodNewGrowingCourseListAcitivity activity;

	/**
	 * 构造函数，可实例化该GrowingCourseDrawerListener类
	 * @param activity
	 */
	GrowingCourseDrawerListener(ThreeGoodNewGrowingCourseListAcitivity activity) {
		this.activity = activity;
	}

	/**
	 * 抽屉状态改变时
	 */
	public void onDrawerStateChanged(int arg0) {
	
	}

	/**
	 * 抽屉滑动时
	 */
	public void onDrawerSlide(View arg0, float arg1) {
	
	}

	/**
	 * 开启抽屉时
	 */
	public void onDrawerOpened(View arg0) {
		Log.i("drawer", "抽屉被完全打开了！");
		// The flag changes only when the drawer finishes opening or closing, not while it is
		// partly dragged.
		activity.drawerOpened = true;
	}


	/**
	 * 关闭抽屉时
	 */
	public void onDrawerClosed(View arg0) {
		Log.i("drawer", "抽屉被完全关闭了！");
		activity.drawerOpened = false;
	}
}
