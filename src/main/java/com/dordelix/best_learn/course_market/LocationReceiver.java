package com.dordelix.best_learn.course_market;

import com.baidu.location.BDLocation;
import com.dordelix.best_learn.util.AppUtil;
import com.baidu.location.BDLocationListener;
import com.dordelix.best_learn.StarApplication;

/**
 * Receives location fixes, stores them on the application, updates the city label, then stops
 * locating.
 */
class LocationReceiver implements BDLocationListener{
	final HomeFragment fragment;
	LocationReceiver(HomeFragment hf){
		fragment=hf;
	}
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null or failed fix is ignored, and any stored location is left unchanged.
		if (!AppUtil.isLocationFix(location)){
			return;
		}
		double latitude = location.getLatitude();
		double longitude = location.getLongitude(); 
		
		StarApplication.getInstance().latitude=latitude;
		StarApplication.getInstance().longitude=longitude;
		String province = location.getProvince();
		String city = location.getCity();
		String street = location.getDistrict();
		String address = location.getAddress().address; // 获取详细地址信息
		
		StarApplication.getInstance().street=location.getProvince();
		StarApplication.getInstance().streetNumber=location.getCity();
		StarApplication.getInstance().adcode=location.getDistrict();
		
		StarApplication.getInstance().address=province;
		StarApplication.getInstance().province=city;
		StarApplication.getInstance().city=street;
		StarApplication.getInstance().district=address;
		
		// For example, 杭州市 is shown as 杭州; a city without 市 is shown as it is.
		String cityName = city;
		if(city != null && city.contains("市")) {
			cityName = city.replace("市", "");
		}
		fragment.locationText.setText(cityName);
		
		// Locating stops before the presenter is told, so only this fix is reported.
		fragment.stopLocation();
		fragment.presenter.onLocationReceived(longitude, latitude, province, city, street);
	}

}
