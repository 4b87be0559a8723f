/*
 * Shows four lists in a swipeable pager with a tab strip above it, under a fixed title and a back
 * button. initViews binds the title bar, attaches a TabPagerAdapter to the ViewPager and links the
 * TabPageIndicator to that pager. addFragments then fills the shared fragments list, which the
 * adapter reads by position. The adapter takes its page count and titles from tabTitles, so the
 * two lists must stay the same length.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.AppointListFragment;
import com.dordelix.best_learn.fragment.AppointListFragment2;
import com.dordelix.best_learn.fragment.AppointListFragment3;
import com.dordelix.best_learn.fragment.AppointListFragment4;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class AppointManageActivity extends FragmentActivity {

	
	TabPageIndicator tabIndicator;
	ViewPager viewPager;
	TabPagerAdapter pagerAdapter;
	
	TextView titleView;
	ImageButton backButton;
	
	/**
	 * Entry i is the page shown under tabTitles[i]. getItem indexes this list while getCount uses
	 * the titles, so fewer than four entries would make getItem fail.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private static final String[] tabTitles = {"待处理", "已同意", "已拒绝","兑现"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the framework rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_threegood_evaluate);
		ViewUtils.inject(this);
		initViews();
		addFragments();
	}

	/**
	 * Insertion order sets the tab order: Fragment3 backs the first title, then the plain
	 * AppointListFragment, then Fragment4, with Fragment2 last.
	 */
	private void addFragments(){
		AppointListFragment3 f3 =new AppointListFragment3();
		AppointListFragment f0 = new AppointListFragment();
		AppointListFragment4 f4 = new AppointListFragment4();
		AppointListFragment2 f2 = new AppointListFragment2();
		fragments.add(f3);
		fragments.add(f0);
		fragments.add(f4);
		fragments.add(f2);
	}
	
	private void initViews(){
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageButton) findViewById(R.id.btn_left);
		titleView.setText("约定管理");
		backButton.setOnClickListener(new BackClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(viewPager);
		
	}
	
	class TabPagerAdapter extends FragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the shared instance rather than a new one, so each position always maps to
			// the same fragment object.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			// The count comes from the titles, not from the fragment list.
			return tabTitles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}
}
