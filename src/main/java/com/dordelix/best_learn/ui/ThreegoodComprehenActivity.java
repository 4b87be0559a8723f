/*
 * Hosts two fragments in a swipeable ViewPager under a tab indicator whose labels come from
 * titles. initPager fills the fragment list before the adapter is attached, then links the
 * indicator to the pager; initTitle wires the back button to finish. The adapter reads fragments
 * and titles from the enclosing activity, taking its page count from titles, so both arrays must
 * keep the same length and order.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.ExamPaperListFragment;
import com.dordelix.best_learn.fragment.ThreeGoodSmallHostFragment;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合能力竞赛
 */
public class ThreegoodComprehenActivity extends FragmentActivity implements OnClickListener {
	/**
	 * Order must match the fragments added in initPager: index 0 is the exam paper list, index 1
	 * the small-host fragment.
	 */
	private static final String[] titles = {"综合能力竞赛", "三好小当家"}; 
	public ImageButton backButton;
	public TextView titleView;
	
	TabPageIndicator tabIndicator;
	ViewPager viewPager;
	ComprehenPagerAdapter pagerAdapter;
	
	public List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.acticity_comprehensive_ability_competition_layout);
		ViewUtils.inject(this);
		
		initPager();
		initTitle();
	}
	
	private void initTitle() {
		backButton = (ImageButton) findViewById(R.id.btn_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton.setOnClickListener(this);
		
		titleView.setText("综合能力竞赛");
	}
	
	private void initPager() {
		fragments.add(new ExamPaperListFragment());
		fragments.add(new ThreeGoodSmallHostFragment());
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ComprehenPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// With two pages, a limit of 2 keeps both fragments alive while the user swipes between
		// tabs.
		viewPager.setOffscreenPageLimit(2);

		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(viewPager);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
		
	}
	
	class ComprehenPagerAdapter extends FragmentPagerAdapter {
		public ComprehenPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns null only while the fragment list is empty, which does not happen once
			// initPager has run.
			return (fragments != null && fragments.size() > 0) ? fragments.get(position) : null;
		}

		@Override
		public int getCount() {
			// The count follows titles rather than fragments, so adding a title without a matching
			// fragment would make get(position) go out of range.
			return titles.length;
		}

		  @Override
          public CharSequence getPageTitle(int position) {
			  return titles[position];
		  }
	}

}
