/*
 * On tab selection, shows a short toast with the tab's index as its text, and changes nothing
 * else.
 */
package com.dordelix.best_learn.course_market;

import android.widget.Toast;

import com.dordelix.best_learn.widget.TabLayout;

class TabToastListener2 implements TabLayout.OnTabSelectedListener{
	final MineCourseActivity activity;
	TabToastListener2(MineCourseActivity a){
		activity=a;
	}
	@Override
	public void onTabSelected(int index) {
		Toast.makeText(activity, index + "", Toast.LENGTH_SHORT).show();
	}

}
