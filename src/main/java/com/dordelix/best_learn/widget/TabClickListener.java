/*
 * Reports the fixed tab index to the tab layout's listener and then recolors the titles; with no
 * listener set, neither happens.
 */
package com.dordelix.best_learn.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabLayout tabLayout;

	private final int index;

	TabClickListener(final TabLayout view, int index) {
		this.tabLayout = view;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (tabLayout.onTabClickListener != null) {
			tabLayout.onTabClickListener.onTabSelected(index);
			tabLayout.setTabTitleColor(index);
		}
	}

}
