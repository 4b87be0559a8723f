/*
 * Receives Baidu location results for YoungProgrammeActivity. On a usable fix it copies
 * coordinates and address parts into the StarApplication instance, records the province, city and
 * district on the host, and then starts a course-package search for that region, showing loading
 * first.
 */
package com.dordelix.best_learn.ui;

import com.baidu.location.BDLocation;
import com.dordelix.best_learn.util.AppUtil;
import com.baidu.location.BDLocationListener;
import com.dordelix.best_learn.StarApplication;

class YoungLocationListener implements BDLocationListener {
    final YoungProgrammeActivity host;

    YoungLocationListener(YoungProgrammeActivity activity) {
        host = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only a successful fix (GPS, network, offline or cache) is used.
        if (AppUtil.isLocationFix(location)) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Coordinates are kept on the application instance, where any code that holds it can
            // read them.
            StarApplication.getInstance().latitude = latitude;
            StarApplication.getInstance().longitude = longitude;
            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();
            String address = location.getAddress().address;
            StarApplication.getInstance().street = location.getProvince();
            StarApplication.getInstance().streetNumber = location.getCity();
            StarApplication.getInstance().adcode = location.getDistrict();
            StarApplication.getInstance().address = province;
            StarApplication.getInstance().province = city;
            StarApplication.getInstance().city = district;
            StarApplication.getInstance().district = address;
            host.showLoading();
            // The host's region fields are set before the search, so later keyword searches in
            // YoungSearchClickListener reuse this province, city and district.
            host.province = province;
            host.city = city;
            host.area = district;
            // The search reuses the host's current keyword and page index with the fixed argument
            // 2, so a new fix reruns the current search for the new region.
            host.requester.searchCoursePackages(host.province, host.city, host.area, 2, host.keyword, host.pageIndex);
        }
    }
}
