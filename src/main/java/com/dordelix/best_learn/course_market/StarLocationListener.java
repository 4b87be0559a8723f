/*
 * Receives location fixes for ContestFragment. It caches the coordinates and region on
 * StarApplication, then requests the star-activity list for that region if the user is logged in.
 * The cached values let a later initViews skip location and request the list straight away.
 */
package com.dordelix.best_learn.course_market;

import com.baidu.location.BDLocation;
import com.dordelix.best_learn.util.AppUtil;
import com.baidu.location.BDLocationListener;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.util.NavigationUtils;

class StarLocationListener implements BDLocationListener {

    final ContestFragment fragment;

    StarLocationListener(ContestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {//获取当前位置
        // Null results and results that AppUtil does not count as a fix are dropped, and the cache
        // is left untouched.
        if (location == null) {
            return;
        }
        if (!AppUtil.isLocationFix(location)) {// 仅接受GPS、网络、离线和缓存定位成功的结果
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        //获取纬度信息
        StarApplication.getInstance().latitude = latitude;
        //获取经度信息
        StarApplication.getInstance().longitude = longitude;
        String province = location.getProvince();    //获取省份
        String city = location.getCity();    //获取城市
        String district = location.getDistrict();    //获取区县

        // The names are stored one field down: province in address, city in province and district
        // in city. ContestFragment.initViews reads them back the same way.
        StarApplication.getInstance().address = province;
        StarApplication.getInstance().province = city;
        StarApplication.getInstance().city = district;
        if(NavigationUtils.isLoggedIn()){
            // The fragment's presenter must already exist. initViews creates it before
            // initLocation registers this listener.
            fragment.presenter.loadStarActivities(province, city, district);
        }
    }

}
