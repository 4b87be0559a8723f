/*
 * Switches the index activity's fragments when a bottom tab is chosen, and the competition and
 * mine tabs require login. navTabItem remembers the last home or competition tab, so a refused
 * mine tab can fall back to it.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.LogUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.widget.NavTabItem;
import com.dordelix.best_learn.widget.NavTabLayout;

class BottomTabSelectListener implements NavTabLayout.OnNavTabSelectedListener{
	final IndexNewActivity activity;
	BottomTabSelectListener(IndexNewActivity a){
		activity = a;
	}
	@Override
	public void onTabSelected(NavTabItem tabItem) {
		LogUtil.logInfo(IndexNewActivity.TAG, "******>>> click the bottom tab item ==="+activity.getResources().getString(tabItem.titleResId));
		if (tabItem.titleResId == R.string.str_tab_home) {
			// Only home and competition selections update navTabItem, and the mine tab never does.
			activity.navTabItem = tabItem;
			activity.switchFragment(activity.homeFragment);
			activity.notifyFragmentShown(activity.homeFragment);
		} else if (tabItem.titleResId == R.string.str_tab_star_activity) {
			if(NavigationUtils.isLoggedIn()) {
				activity.navTabItem = tabItem;
				activity.switchFragment(activity.competitionFragment);
				activity.notifyFragmentHidden(activity.homeFragment);
			} else {
				// When not logged in, the tab bar is put back on index 0 and home is shown before
				// the login screen opens with type 2.
				activity.bottomTabLayout.setCurrentItem(0);
				activity.switchFragment(activity.homeFragment);
				NavigationUtils.openLoginWithType(activity.context, 2);
			}
		} else if (tabItem.titleResId == R.string.str_tab_mine) {
			if(NavigationUtils.isLoggedIn()) {
				activity.switchFragment(activity.mineFragment);
				activity.notifyFragmentHidden(activity.homeFragment);
			} else {
				// Restores the remembered tab; if navTabItem is null, the catch falls back to tab
				// 0, and finally opens login with type 1 in every case.
				try {
					if (activity.navTabItem.titleResId == R.string.str_tab_home) {
						activity.bottomTabLayout.setCurrentItem(0);
						activity.switchFragment(activity.homeFragment);
					} else if(activity.navTabItem.titleResId == R.string.str_tab_star_activity) {
						activity.bottomTabLayout.setCurrentItem(1);
						activity.switchFragment(activity.competitionFragment);
					}
				} catch (Exception e) {
					activity.bottomTabLayout.setCurrentItem(0);
				} finally {
					NavigationUtils.openLoginWithType(activity.context, 1);
				}
			}
		}
	}

}
