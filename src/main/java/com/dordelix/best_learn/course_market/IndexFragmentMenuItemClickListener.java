/*
 * Routes taps on the home fragment's menu grid by position. Positions 0 to 7 each open a different
 * screen, and any other position is ignored.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.ui.StrengthenClassActivity;
import com.dordelix.best_learn.util.NavigationUtils;

class IndexFragmentMenuItemClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment owner;

	IndexFragmentMenuItemClickListener(HomeFragment homeFragment) {
		owner = homeFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:// 成长精彩瞬间
			NavigationUtils.openGrowingCourse(owner.activity,0);
			break;
		case 1:// 精选机构
			// This case and the next start their activities directly from the fragment. Every
			// other case goes through a NavigationUtils helper.
			owner.startActivity(new Intent(owner.activity,
					GoldOrgTextActivity.class));
			break;
		case 2:// 强化课堂

			owner.startActivity(new Intent(owner.getActivity(),
					StrengthenClassActivity.class));
			break;
		case 3:// 亲子游学
			NavigationUtils.openPackageNew(owner.activity);
			break;
		case 4:// 儿童秘密基地
			NavigationUtils
					.openSecretNewEntry(owner.activity);
			break;
		case 5:// 成长大讲堂
			NavigationUtils.openStudySlab(owner.activity);
			break;
		case 6:
			NavigationUtils.openYoungProgramme(owner.activity);
			break;
		case 7:// 小人搜索
			NavigationUtils
					.openLittleManSearch(owner.activity,0);
			break;
		default:
			break;
		}
	}

}
