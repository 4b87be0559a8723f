package com.dordelix.best_learn.course_market;

import com.baidu.location.BDLocation;
import com.dordelix.best_learn.util.AppUtil;
import com.baidu.location.BDLocationListener;
import com.dordelix.best_learn.StarApplication;

class CourseOrgLocationListener implements BDLocationListener {

	final CourseOrgDetailActivity activity;

	CourseOrgLocationListener(CourseOrgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
	    if (location == null)
	        return;
	    // Failed fixes are dropped so the last stored position stays. A successful fix updates
	    // both the application-wide and the activity coordinates.
	    if(AppUtil.isLocationFix(location)){

	        StarApplication.getInstance().latitude = location.getLatitude();
	        StarApplication.getInstance().longitude = location.getLongitude();

	        activity.userLatitude = location.getLatitude();
	        activity.userLongitude = location.getLongitude();
	        activity.startName = location.getAddrStr();
	        activity.region = location.getCity();
	    }
	}
}
