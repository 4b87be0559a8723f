package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.OrgCourseFragment;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.jauker.widget.BadgeView;
import com.dordelix.best_learn.widget.MultipleStatusView;
import com.dordelix.best_learn.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的独立课程
 */
public class MineCourseActivity extends FragmentActivity {

	@ViewInject(R.id.tv_back)
	ImageButton backButton;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.iv_right)
	ImageView rightIcon;

	@ViewInject(R.id.tab_layout)
	TabLayout tabLayout;
	
	@ViewInject(R.id.vp_course)
	ViewPager viewPager;
	
	@ViewInject(R.id.main_multiplestatusview)
	MultipleStatusView statusView;
	@ViewInject(R.id.ll_course_org_wating)
	LinearLayout waitingLayout;
	
	int coursePosition;
	
	List<Fragment> fragments;
	
	String[] tabTitles = null;
	
	BadgeView badgeView; // 我的消息小红点


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_org_wating);
		// This must run before bindRetry and initViews, because both use the injected views.
		ViewUtils.inject(this);
		bindRetry();
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// badgeView only exists if the network was available in onCreate. Otherwise resuming
		// leaves the icon alone.
		if(badgeView !=null){
			badgeView.setTargetView(rightIcon);// 要关联的view
			badgeView.setWidth(45);
			badgeView.setHeight(45);
			badgeView.setTextSize(9);
			
			//当未读消息的数量为0时，消息图标也隐藏
			if(MineFragment.commentCount == 0){
				badgeView.setBadgeCount(0);
				rightIcon.setVisibility(View.GONE);
			}else{
				rightIcon.setVisibility(View.VISIBLE);
				badgeView.setBadgeCount(MineFragment.commentCount);
			}
		}
	}
	
	/** 网络重连 */
	private void bindRetry() {
		statusView.setOnRetryClickListener(new RetryClickListener4(this));
	}

	final void initViews() {
		titleView.setText(this.getResources().getString(R.string.str_my_course));
		// When offline, the status view is shown and setupTabs is skipped, so no pager, tabs or
		// badge are created until a retry.
		if(FormValidator.isNetworkAvailable(this)){
			statusView.setVisibility(View.GONE);
			waitingLayout.setVisibility(View.VISIBLE);
			setupTabs();
		}else {
			statusView.setVisibility(View.VISIBLE);
			waitingLayout.setVisibility(View.GONE);
			ToastUtils.showToast(this, this.getResources().getString(R.string.tip_no_net_please_check));
			statusView.showNoNetwork();
		}
		
		backButton.setOnClickListener(new MineCourseBackClickListener(this));
	}

	private void setupTabs() {
		//获取未读消息数
		badgeView = new BadgeView(this);
		badgeView.setTargetView(rightIcon);// 要关联的view
		badgeView.setWidth(45);
		badgeView.setHeight(45);
		badgeView.setTextSize(9);
		//当未读消息的数量为0时，消息图标也隐藏
		if(MineFragment.commentCount == 0){
			badgeView.setBadgeCount(0);
			rightIcon.setVisibility(View.GONE);
		}else{
			rightIcon.setVisibility(View.VISIBLE);
			badgeView.setBadgeCount(MineFragment.commentCount);
			//点击消息
			rightIcon.setOnClickListener(new MessageListClickListener(this));
		}
		//初始化tabLayout
		String[] titles = new String[4];
		titles[0] = this.getResources().getString(R.string.tips_o2o_waiting_for_classes);
		titles[1] = this.getResources().getString(R.string.tips_o2o_in_class);
		titles[2] = "教师评价";
		titles[3] = "家庭自评";
		tabLayout.setData(titles);
		// 设置缓存
		viewPager.setOffscreenPageLimit(4);
		// tab选中监听
		tabLayout.setTabSelectListener(new TabToastListener2(this));
		viewPager.setAdapter(new CoursePagerAdapter(this.getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		tabLayout.setTabSelectListener(new TabPageSelectListener(this));
		// 默认页
		coursePosition = this.getIntent().getIntExtra("KEY_COURSE_POSITION", 0);
		viewPager.setCurrentItem(coursePosition);
		tabLayout.setTabSelect(coursePosition);
	}

	class CoursePagerAdapter extends FragmentPagerAdapter{
		List<Fragment> pages = new ArrayList<Fragment>();
		public CoursePagerAdapter(FragmentManager fm) {
			super(fm);
			Fragment waitingFragment = MyCourseListFragment.newInstance(1);
			pages.add(waitingFragment);
			Fragment orderingFragment = MyCourseListFragment.newInstance(2);
			pages.add(orderingFragment);
			//教师评价
			Fragment bachFragment = TeacherCommentFragment.newInstance();
			pages.add(bachFragment);
			//家庭自评
			Fragment orgCourseFragment = new OrgCourseFragment();
			pages.add(orgCourseFragment);
			
			// The constructor also publishes its pages through the activity's fragments field.
			fragments = pages;
		}

		@Override
		public Fragment getItem(int position) {
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Tab titles come from tabLayout.setData, not from this adapter.
			return "";
		}
	}
}
