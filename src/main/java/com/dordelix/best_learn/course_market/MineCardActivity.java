/*
 * Hosts two coupon tabs in a ViewPager, with a TabPageIndicator showing the tab titles above it.
 * onCreate injects the views, sets up the title bar, pager and indicator, and then fills the
 * fragments list. The pager adapter looks up pages in that list by position when the pager asks
 * for them. It takes the tab count and titles from TAB_TITLES.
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
import com.dordelix.best_learn.fragment.CouponFragment;
import com.dordelix.best_learn.fragment.CouponListFragment;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券
 */
public class MineCardActivity extends FragmentActivity {
	public static boolean needRefresh = false;
	/**
	 * Fragments by tab position: index 0 is the CouponFragment for the first title and index 1 the
	 * CouponListFragment for the second, in the same order as TAB_TITLES.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	TabPageIndicator tabIndicator;
	ViewPager viewPager;
	CardPagerAdapter pagerAdapter;
	/**
	 * The pager's page count comes from this array, so fragments needs at least as many entries as
	 * there are titles here.
	 */
	private static final String[] TAB_TITLES = { "待使用", "已失效" };

	TextView titleView;
	ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_card);
		ViewUtils.inject(this);

		initViews();
		initFragments();
	}

	private void initFragments() {
		Fragment waitingFragment = new CouponFragment();
		Fragment lostFragment = new CouponListFragment();
		fragments.add(waitingFragment);
		fragments.add(lostFragment);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageButton) findViewById(R.id.btn_left);
		titleView.setText("我的卡券");
		backButton.setOnClickListener(new MineCardBackClickListener(this));

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new CardPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setVisibility(View.VISIBLE);
		// Binding the indicator to the pager makes it build one tab per page from getPageTitle.
		tabIndicator.setViewPager(viewPager);

	}

	/**
	 * Serves pages straight from the activity's fragments list and labels them from TAB_TITLES,
	 * both indexed by the same position.
	 */
	class CardPagerAdapter extends FragmentPagerAdapter {
		public CardPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return TAB_TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TAB_TITLES[position];
		}
	}
}
