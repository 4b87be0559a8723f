/*
 * Opens the course detail screen for the advertisement behind a tapped banner slide, looked up in
 * the owning activity's advertisements by the slide's index.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.widget.Banner;

class BannerItemClickListener implements Banner.OnBannerItemClickListener{

	final StarActivityActivity activity;
	
	BannerItemClickListener(StarActivityActivity activity) {
		this.activity = activity;
	}

	//Item点击事件
	@Override
	public void onItemClick(View view, String imageUrl, final int id) {
		// The clicked index is the lookup key, and when nothing is found for it the tap is
		// ignored.
		if(activity.advertisements.get(id) != null){
			Advertisement advertisement = activity.advertisements.get(id);
			NavigationUtils.openCourseDetail(activity.getContext(), advertisement == null ? null : advertisement.getCoursePackage());
		}
	}

}
