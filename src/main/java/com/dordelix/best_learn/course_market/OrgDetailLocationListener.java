/*
 * Receives location updates for OrgDetailActivity. When AppUtil.isLocationFix accepts the
 * location, it copies the coordinates into the shared StarApplication instance and fills the
 * activity's origin fields and region.
 */
package com.dordelix.best_learn.course_market;

import com.baidu.location.BDLocation;
import com.dordelix.best_learn.util.AppUtil;
import com.baidu.location.BDLocationListener;
import com.dordelix.best_learn.StarApplication;

class OrgDetailLocationListener implements BDLocationListener {

	final OrgDetailActivity activity;

	OrgDetailLocationListener(OrgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A location that is not accepted writes nothing, so earlier values stay in place.
		if (!AppUtil.isLocationFix(location)) {
			return;
		}
		StarApplication.getInstance().latitude = location.getLatitude();
		StarApplication.getInstance().longitude = location.getLongitude();
		activity.originLat = location.getLatitude();
		activity.originLng = location.getLongitude();
		// Address and city come from the same location object as the coordinates, so all the
		// origin fields describe one fix.
		activity.originName = location.getAddrStr();
		activity.region = location.getCity();
	}
}
