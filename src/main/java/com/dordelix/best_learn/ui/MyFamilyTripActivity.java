/*
 * Shows two tabbed pages in a ViewPager whose tab strip is a TabPageIndicator bound to the same
 * pager. TripPagerAdapter builds each page's fragment from CourseFragmentFactory by position, and
 * the static titles array fixes both the page count and the tab labels. The back button is routed
 * through onClick, which finishes the activity.
 */
package com.dordelix.best_learn.ui;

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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.course_market.fragment.CourseFragmentFactory;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyFamilyTripActivity extends FragmentActivity implements
		View.OnClickListener {
	@ViewInject(R.id.btn_left)
	ImageButton backButton;	
	@ViewInject(R.id.tv_title)
	TextView titleView;
	
	public List<Fragment> fragments = new ArrayList<Fragment>();
	TabPageIndicator indicator;
	ViewPager viewPager;
	TripPagerAdapter pagerAdapter;
	/**
	 * Its length sets the page count at 2, and position indexes it for the label: position 0 gets
	 * the first title.
	 */
	private static final String[] titles = {"待消费","已完成"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_family_trip);
		// Fills backButton and titleView from the layout set just above; initView relies on both.
		ViewUtils.inject(this);
		initView();			
	}	
	
	private void initView(){		
		titleView.setText("我的游记");
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new TripPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setVisibility(View.VISIBLE);
		// Bound after the pager has its adapter, because the indicator builds its tabs from that
		// adapter's count and page titles.
		indicator.setViewPager(viewPager);
		
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button has this activity as its click listener, so other ids fall to the
		// default case.
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}


	class TripPagerAdapter extends FragmentPagerAdapter {

		public TripPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when the fragment manager has no fragment for
			// that position yet, and each call yields a new instance.
			return CourseFragmentFactory.newInstance(position);
		}

		@Override
		public int getCount() {
			return MyFamilyTripActivity.titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return MyFamilyTripActivity.titles[position];
		}
	}

}
