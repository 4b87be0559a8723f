/*
 * Shows two tabs, 进行中 and 已完成, in a ViewPager driven by a TabPageIndicator; FragmentFactory builds
 * each tab's fragment from its position. The intent extra "type" picks the title: 1 gives 我的加强课
 * and any other value gives 我的三好套餐. The value is stored in the public static courseType instead of
 * an instance field, so it outlives this activity and is overwritten on each launch.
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
import com.dordelix.best_learn.course_market.fragment.FragmentFactory;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyThreeGoodPackageActivity extends FragmentActivity {
	ViewPager viewPager;
	PackagePagerAdapter pagerAdapter;
	/**
	 * Tab titles. Their count sets the number of pages, and each index is the position passed to
	 * FragmentFactory.
	 */
	private static final String[] TITLES = new String[] { "进行中", "已完成" };
	public static boolean reloadFlag = false;
	public static boolean refreshFlag = false;
	public static int  courseType = 0;
	TabPageIndicator tabIndicator;
	TextView titleView;
	ImageButton backButton;
	public List<Fragment> fragments=new ArrayList<Fragment>();
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; once content has been added, the
		// framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_card);
		ViewUtils.inject(this);
		initViews();
	}
 

	private void initViews() {
 	    // When the extra is missing it defaults to 0, which selects the package title.
 	    courseType = getIntent().getIntExtra("type", 0) ;

		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageButton) findViewById(R.id.btn_left); 

		if(courseType == 1){
			titleView.setText("我的加强课");	
		}else{
			titleView.setText("我的三好套餐");
		}
		

		backButton.setOnClickListener(new MyThreeGoodPackageCloseListener(this));
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new PackagePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter); 
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(viewPager);
	}

	class PackagePagerAdapter extends FragmentPagerAdapter {
		public PackagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {  
			// FragmentPagerAdapter calls getItem only when it has no fragment yet for a position,
			// so each position's fragment is built once and then reused.
			return FragmentFactory.create(position); 
		}

		@Override
		public int getCount() {
			// Two pages, one for each title.
			return TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}
	}
}
