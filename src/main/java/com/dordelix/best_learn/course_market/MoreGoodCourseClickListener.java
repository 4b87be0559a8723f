/*
 * Starts MoreGoodCourseGiveActivity from the home fragment on click, and uses the fragment's
 * activity as the intent's context.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

class MoreGoodCourseClickListener implements View.OnClickListener{
	final HomeFragment fragment;
	MoreGoodCourseClickListener(HomeFragment hf){
		fragment = hf;
	}
	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.activity, MoreGoodCourseGiveActivity.class));
	}

}
