/*
 * Click handler for one advertisement row in MoreOpenCourseActivity's open-course adapter. It
 * opens OpenCourseDetailActivity with the advertisement and a click type of 3 as extras.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;

/**
 *  Description :公开课 广告点击
 */
class OpenCourseAdClickListener implements View.OnClickListener {

	private final Advertisement advertisement;

	final MoreOpenCourseActivity.OpenCourseAdapter owner;

	OpenCourseAdClickListener(MoreOpenCourseActivity.OpenCourseAdapter openCourseAdapter, Advertisement ad) {

		this.owner = openCourseAdapter;
		this.advertisement = ad;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, OpenCourseDetailActivity.class);
		intent.putExtra("KEY_COURSE_AD", advertisement);
		intent.putExtra("KEY_ARG_COUNT_CLICK_TYPE", 3);
		// The activity is started for a result with request code 0 through the adapter's activity,
		// so that activity's onActivityResult receives the outcome.
		owner.activity.startActivityForResult(intent, 0);
	}
}
