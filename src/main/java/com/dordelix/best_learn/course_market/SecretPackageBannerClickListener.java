/*
 * Handles taps on the secret package screen's advertising banner. It uses the tapped position to
 * pick an Advertisement and branches on its course package's diy value. Value 0 opens the
 * package-choose screen, while value 1 stores the package on the activity and requests its
 * details.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.widget.Banner;

class SecretPackageBannerClickListener implements Banner.OnBannerItemClickListener {

	/**
	 * activity
	 */
	final ThreeGoodSecretPackageActivity activity;

	/**
	 * 构造函数，可实例化该SecretPackageBannerClickListener类
	 * @param activity  ThreeGoodSecretPackageActivity实例对象
	 * */
	SecretPackageBannerClickListener(ThreeGoodSecretPackageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击广告图标需做出的反应
	 * */
	@Override
	public void onItemClick(View view, String path, int pos) {
		// pos must be a valid index into advertisements, or get() throws. A null entry is skipped
		// without any action.
		if (activity.advertisements.get(pos) != null) {
			Advertisement ad = activity.advertisements.get(pos);
			if (ad != null) {
			// The package must be non-null. Only diy values 0 and 1 lead anywhere; any other value
			// ignores the tap.
			if (ad.getCoursePackage().getDiy() == 0) {
				// The static packageId is passed along with the tapped package, rather than the
				// package's own id.
				NavigationUtils.openSecretPackageChoose(activity.getContext(), ad == null ? null : ad.getCoursePackage(),ThreeGoodSecretPackageActivity.packageId);
			}else if(ad.getCoursePackage().getDiy() == 1){
				activity.showLoading();
				// The package is stored on the activity before the request is sent, so the
				// activity has it when the details come back.
				activity.coursePackage = ad.getCoursePackage();
				activity.packageApi.requestPackageDetail(activity.coursePackage.getId());
			}
			}
		}
	}
}
