/*
 * Receives fixes from the Baidu location SDK. It copies the coordinates, province, city, district
 * and street address into fields on the StarApplication singleton and shows the current city name
 * on the select-city screen. Readings that AppUtil.isLocationFix rejects change nothing.
 */
package com.dordelix.best_learn.course_market;

import com.baidu.location.BDLocation;
import com.dordelix.best_learn.util.AppUtil;
import com.baidu.location.BDLocationListener;
import com.dordelix.best_learn.StarApplication;

class CityLocationListener implements BDLocationListener{
	/**定位结果回调，重写onReceiveLocation方法，获取百度定位结果*/
	@Override
	public void onReceiveLocation(BDLocation location) {
		// 只有定位成功（GPS、网络、离线、缓存）时才更新位置
		if(AppUtil.isLocationFix(location)){
			//纬度信息
			double cityCodeDouble1 = location.getLatitude();
			
			//经度信息
			double cityCodeDouble2 = location.getLongitude();
			// Keeping these values on the application singleton lets other screens read the latest
			// fix without a reference to this listener.
			StarApplication.getInstance().latitude = cityCodeDouble1;
			StarApplication.getInstance().longitude = cityCodeDouble2;
				String province = location.getProvince();
				String cityCodeDouble = location.getCity();
				String district = location.getDistrict();
				String streetStr = location.getAddress().address;
				StarApplication.getInstance().province = province;
				StarApplication.getInstance().city = cityCodeDouble;
				StarApplication.getInstance().district = district;
				StarApplication.getInstance().address = streetStr;
			  	String curCityName = "";
				// Every 市 is removed for display, so 上海市 is shown as 上海, while
				// StarApplication.city keeps the full name.
				if(cityCodeDouble != null && cityCodeDouble.contains("市")){
					curCityName = cityCodeDouble.replace("市", "");
				}
				
				activity.currentCityView.setText(curCityName);
	}
	}
	private final SelectCityActivity activity;

	CityLocationListener(SelectCityActivity activity) {
		this.activity = activity;
	}
}
