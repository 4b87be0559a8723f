/*
 * Shows a screen with two tabs over a ViewPager holding two FamilyTripFragment pages. onCreate
 * inflates the layout and injects the annotated views. setupViews then labels the tabs, attaches
 * the pager adapter and listeners, and moves both widgets to currentPosition. The adapter builds
 * the fragments once and shares its list with the activity through the fragments field.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的家庭游学
 */
public class ThreeGoodMyFamilyTripActivity extends FragmentActivity {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.tab_layout)
	TabLayout tabLayout;

	@ViewInject(R.id.vp_course)
	ViewPager viewPager;

	/**
	 * This is the same list instance the adapter builds. The adapter's constructor sets it, so it
	 * is null until setupViews creates the adapter.
	 */
	List<Fragment> fragments;

	/**
	 * It is never assigned in this class, so it stays 0 and setup opens on the first tab and page.
	 */
	int currentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_course_classify);
		ViewUtils.inject(this);
		setupViews();
	}

	@OnClick({ R.id.btn_left })
	public void clickView(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}

	private void setupViews() {
		titleView.setText("我的游记");
		final String[] titles = { "待消费", "已完成" };
		tabLayout.setData(titles);
		tabLayout.setTabSelectListener(new TripTabToastListener(this));

		viewPager.setAdapter(new TripPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new TripPageChangeListener(this));
		// With two titles the limit is 2, which keeps both pages alive instead of rebuilding one
		// on each swipe.
		viewPager.setOffscreenPageLimit(titles.length);

		tabLayout.setTabSelectListener(new TripTabListener(this));
		// The pager and the tab strip are positioned separately, and giving both the same index
		// makes the highlighted tab match the shown page.
		viewPager.setCurrentItem(currentPosition);
		tabLayout.setTabSelect(currentPosition);
	}

	class TripPagerAdapter extends FragmentPagerAdapter {

		List<Fragment> fragments = new ArrayList<Fragment>();

		public TripPagerAdapter(FragmentManager fm) {
			super(fm);
			// Page 0 holds newInstance(1) and page 1 holds newInstance(2), in the same order as
			// the titles.
			FamilyTripFragment fragment = (FamilyTripFragment) FamilyTripFragment
					.newInstance(1);
			fragments.add(fragment);
			fragment = (FamilyTripFragment) FamilyTripFragment.newInstance(2);
			fragments.add(fragment);
			ThreeGoodMyFamilyTripActivity.this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}

	}
}
