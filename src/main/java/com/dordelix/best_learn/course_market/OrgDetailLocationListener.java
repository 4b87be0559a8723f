package com.dordelix.best_learn.course_market;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dordelix.best_learn.StarApplication;

class OrgDetailLocationListener implements BDLocationListener {

	final OrgDetailActivity activity;

	OrgDetailLocationListener(OrgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		int locType = location == null ? 0 : location.getLocType();
		if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
				&& locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
			return;
		}
		StarApplication.getInstance().latitude = location.getLatitude();
		StarApplication.getInstance().longitude = location.getLongitude();
		activity.originLat = location.getLatitude();
		activity.originLng = location.getLongitude();
		activity.originName = location.getAddrStr();
		activity.region = location.getCity();
	}
}
