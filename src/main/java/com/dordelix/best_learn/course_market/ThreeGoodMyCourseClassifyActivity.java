/*
 * Shows two tabs, in progress and completed, each a CoursePackageFragment created with argument 1
 * or 2, inside a ViewPager kept in step with a custom TabLayout. Tab selection and page changes
 * are wired in both directions through listener classes. Both start at currentItem, which is 0
 * when initViews reads it.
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
 * [我的三好课列表分类]
 * 
 */
public class ThreeGoodMyCourseClassifyActivity extends FragmentActivity {

	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tab_layout)
	TabLayout tabLayout;
	@ViewInject(R.id.vp_course)
	ViewPager viewPager;

	int currentItem;
	/**
	 * Set by the pager adapter's constructor to the same list it pages through.
	 */
	List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_course_classify);
		ViewUtils.inject(this);
		initViews();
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

	private void initViews() {
		titleView.setText("我的三好套餐");
		String[] tabs = { "进行中", "已完成" };
		tabLayout.setData(tabs);
		tabLayout.setTabSelectListener(new ClassifyTabToastListener(this));
		viewPager.setAdapter(new ClassifyPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new ClassifyPageChangeListener(this));
		// With a limit of 2 both pages stay alive, so switching tabs does not recreate either
		// fragment.
		viewPager.setOffscreenPageLimit(2);
		tabLayout.setTabSelectListener(new ClassifyTabListener(this));
		viewPager.setCurrentItem(currentItem);
		tabLayout.setTabSelect(currentItem);
	}

	class ClassifyPagerAdapter extends FragmentPagerAdapter {

		List<Fragment> fragments = new ArrayList<Fragment>();

		public ClassifyPagerAdapter(FragmentManager fm) {
			super(fm);
			CoursePackageFragment tab1 = (CoursePackageFragment) CoursePackageFragment.newInstance(1);
			fragments.add(tab1);
			CoursePackageFragment tab2 = (CoursePackageFragment) CoursePackageFragment.newInstance(2);
			fragments.add(tab2);
			ThreeGoodMyCourseClassifyActivity.this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		/**
		 * Titles are empty because the labels come from the tab layout's own data.
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}
	}
}
