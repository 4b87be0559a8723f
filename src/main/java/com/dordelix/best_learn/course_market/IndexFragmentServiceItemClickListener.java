/*
 * Routes taps on the home fragment's service grid by position. Positions 0 to 2 need a logged-in
 * user and send anyone else to login; otherwise they open the user's course list with indices 0, 1
 * and 3. Positions 3 and 4 hand off to the separately installed com.app.star package. If that
 * package is missing, openCheckStarApp is shown with a section string. Other positions do nothing.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

class IndexFragmentServiceItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment owner;

	IndexFragmentServiceItemClickListener(HomeFragment homeFragment) {
		owner = homeFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch (position) {
		case 0:
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(owner.activity);
			} else {
				NavigationUtils.openMineCourse(owner.activity,0);
			}
			break;

		case 1:
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(owner.activity);
			} else {
				NavigationUtils.openMineCourse(owner.activity, 1);
			}
			break;

		case 2:
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(owner.activity);
			} else {
				NavigationUtils.openMineCourse(owner.activity, 3);
			}
			break;

		case 3:
			if (NavigationUtils.isPackageInstalled((Context) owner.activity,
					"com.app.star")) {
				Log.i(HomeFragment.TAG,
						"find the app is exist --->>>com.app.star.ui.ErrorJiZhongYingActivity--->>>true");
				// A false return means the screen could not be started, and the user is told to
				// download the new version of that app.
				if (!NavigationUtils.launchStarErrorActivity(owner.activity))
					ToastUtils
							.showToast(
									owner.activity,
									owner.getResources()
											.getString(
													R.string.tip_please_downlaod_the_new_version_star_app2));
			} else {
				Log.i(HomeFragment.TAG,
						"find the app is exist --->>>com.app.star.ui.ErrorJiZhongYingActivity--->>>false");
				NavigationUtils
						.openCheckStarApp(
								owner.activity,
								owner.getResources().getString(
										R.string.str_error_campus));
			}
			break;
		case 4:
			if (NavigationUtils.isPackageInstalled((Context) owner.activity,
					"com.app.star")) {
				Log.i(HomeFragment.TAG,
						"find the app is exist --->>>com.app.star.ui.ClickMySuccessResultActivity--->>>true");
				// Same pattern as position 3, but for the success result screen.
				if (!NavigationUtils
						.launchStarSuccessResultActivity(owner.activity))
					ToastUtils
							.showToast(
									owner.activity,
									owner.getResources()
											.getString(
													R.string.tip_please_downlaod_the_new_version_star_app2));
			} else {
				Log.i(HomeFragment.TAG,
						"find the app is exist --->>>com.app.star.ui.ClickMySuccessResultActivity--->>>false");
				NavigationUtils.openCheckStarApp(owner.activity, owner
						.getResources().getString(R.string.str_three_bank));
			}
			break;
		default:
			break;
		}
	}

}
