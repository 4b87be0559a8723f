/*
 * Shows a two-page fragment pager with a tab indicator under a custom top bar. onCreate builds the
 * pager first and then wires the bar. The bar's back view finishes the activity. The 'my' icon and
 * the right text share one branch: it opens MyThreeGoodSecretActivity for a logged-in user and the
 * login flow otherwise. Pages come from SecretFragmentFactory by position, and the page count is
 * the length of pageTitles.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.course_market.MyThreeGoodSecretActivity;
import com.dordelix.best_learn.course_market.fragment.SecretFragmentFactory;
import com.dordelix.best_learn.pojo.SecretBean;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 秘籍主界面
 */
public class ThreegoodSecretNewActivity extends FragmentActivity implements View.OnClickListener {

	// pager
	ViewPager viewPager;
	SecretPagerAdapter pagerAdapter;

	// ViewPager滚动导航菜单
	TabPageIndicator tabIndicator;

	public List<Fragment> fragments = new ArrayList<Fragment>();

	// views
	public TextView rightText;
	public ImageView myIcon;
	public ImageView backButton;

	private static final String[] pageTitles = new String[] { "", "" }; // 标题

	/**
	 * Static, so one instance is shared across the process and lives beyond this activity; this
	 * class never reads or replaces it after creation.
	 */
	public static SecretBean secretBean = new SecretBean(); // 秘籍

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示系统的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The requestWindowFeature call above must come before this one, since Android rejects
		// window features once content is set.
		setContentView(R.layout.activity_threegood_secret);
		ViewUtils.inject(this);
		initPager(); // viewpager
		bindTopBar();

	}

	private void bindTopBar() {
		rightText = (TextView) findViewById(R.id.tv_right); // 我的秘籍
		myIcon = (ImageView) findViewById(R.id.iv_my); // 我的
		backButton = (ImageView) findViewById(R.id.iv_back); // 返回按钮

		backButton.setOnClickListener(this);
		rightText.setOnClickListener(this);
		myIcon.setOnClickListener(this);
	}

	// viewpager fragment + indicator
	private void initPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager); // viewpager
		pagerAdapter = new SecretPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// indicator
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator); // indicator
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(viewPager); // combine vp & indicator

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back: // 返回
			finish();
			break;
		case R.id.iv_my: // 我的
		// Both views fall through to the same login check and the same destination.
		case R.id.tv_right: // 我的秘籍
			if (NavigationUtils.isLoggedIn()) {
				startActivity(new Intent(ThreegoodSecretNewActivity.this, MyThreeGoodSecretActivity.class)); // 我的秘籍
			} else {
				NavigationUtils.openLogin(ThreegoodSecretNewActivity.this);
			}
			break;
		}

	}

	// PagerAdapter
	class SecretPagerAdapter extends FragmentPagerAdapter {

		public SecretPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only the first time a position is needed, and keeps
			// that fragment for later visits.
			return SecretFragmentFactory.createFragment(position);
		}

		/*
		 * returns title!
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}

		@Override
		public int getCount() {
			// Two titles give two pages; adding a page needs a title entry here and a fragment
			// from the factory for its index.
			return pageTitles.length;
		}
	}

}
