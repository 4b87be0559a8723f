/*
 * Lists an organization's or a course's comments across four rating tabs, types 4 to 1, in a
 * ViewPager with one CourseCommentFragment per tab. In organization mode the target id comes from
 * StarApplication.orgClasses rather than the intent. initData sets the title and target id and
 * calls setupPager only when the network is available, and otherwise shows the no-network state.
 * setupPager builds tabs and pager, selects the tab given by KEY_COURSE_POSITION and requests the
 * comment summary. onResult relabels the tabs with a count for each type.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CommentSummary;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;
import com.dordelix.best_learn.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrgCommentListActivitybak extends FragmentActivity  implements ResultCallback{

	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tab_layout)
	TabLayout tabLayout;
	@ViewInject(R.id.vp_course)
	ViewPager viewPager;
	@ViewInject(R.id.ll_org_comment_list)
	LinearLayout layout;
	@ViewInject(R.id.main_multiplestatusview)
	MultipleStatusView statusView;
	
	private ApiClient dataRequester;

	/**
	 * Stays -1 unless course mode finds courseId or organization mode reads an id from application
	 * state.
	 */
	int targetId = -1;
	
	/** 是否已初始化数据*/
	boolean initialized = false;
	/** 是否为课程评价，课程评价与机构评价的标题和id来源不同*/
    private Boolean isCourse = false;
    
	/**
	 * 记录当前所在的标签位置
	 */
	public static int lastTabPosition = -1;
    
	
    
	String[] tabTitles;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_org_comment_list);
		ViewUtils.inject(this);
		bindListeners();
		
		// A fresh instance has initialized false, so initData runs each time the activity is
		// created.
		if(!initialized){
			initData();
			initialized = true;
		}
	}
	
	private void bindListeners(){
		statusView.setOnRetryClickListener(new OrgCommentBakRetryClickListener(this));
	}
	
	final void initData(){
		tabTitles = new String[]{getResources().getString(R.string.str_good_n0), getResources().getString(R.string.str_fine_n0),
		    	getResources().getString(R.string.str_universal_n0), getResources().getString(R.string.str_bad_n0)};
		// 数据在回调函数中设置
        isCourse = getIntent().getBooleanExtra("isCorurse", false);
        // Course mode takes its id from the courseId extra, and organization mode takes it from
        // StarApplication.orgClasses.
        if(isCourse){
        	titleView.setText("课程评价");
        	targetId = getIntent().getIntExtra("courseId", -1);
        }else {
        	titleView.setText(getResources().getString(R.string.str_org_comment));
            // Any exception while reading orgClasses or its org info is printed and swallowed.
            // targetId then stays -1 and goes to the fragments and the summary request.
            try {
				targetId = StarApplication.orgClasses.getOrgInfo().getId();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        
		// Without network the pager is never set up, so neither fragments nor the summary request
		// exist here.
		if(FormValidator.isNetworkAvailable(OrgCommentListActivitybak.this)){
			statusView.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			setupPager();
		}else{
			statusView.setVisibility(View.VISIBLE);
			layout.setVisibility(View.GONE);
			ToastUtils.showToast(OrgCommentListActivitybak.this, getResources().getString(R.string.tip_no_net_please_check));
			statusView.showNoNetwork();
		}
	}
	
	private void setupPager(){
		tabTitles = new String[]{getResources().getString(R.string.str_good_n0), getResources().getString(R.string.str_fine_n0),
		    	getResources().getString(R.string.str_universal_n0), getResources().getString(R.string.str_bad_n0)};
		// 数据在回调函数中设置
        isCourse = getIntent().getBooleanExtra("isCorurse", false);
        tabLayout.setData(tabTitles);
        tabLayout.setTabSelectListener(new OrgCommentBakTabSelectListener(this));
        viewPager.setAdapter(new CommentPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new OrgCommentBakPageChangeListener(this));
        // A limit of 4 keeps every tab fragment alive once created.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setTabSelectListener(new OrgCommentBakTabClickListener(this));
        // Default 0 opens the type-4 tab, and the pager and tab strip are set to the same index.
        initialTab = getIntent().getIntExtra("KEY_COURSE_POSITION", 0);
        viewPager.setCurrentItem(initialTab);
        tabLayout.setTabSelect(initialTab);
		
		dataRequester = new ApiClient(this);
		dataRequester.addListener(this);
		
		// Counts replace the plain tab titles only when this reply arrives.
		dataRequester.loadCommentSummary(targetId);
	}
	
	int initialTab;

	@Override
	public void onResult(String apiUrl, Object data, boolean success) {
		 // Matches when the template ends with the callback key.
		 if ("http://client.example/ws/trainLesson.do?action=getCommentSummary&oid={oid}".endsWith(apiUrl)) {
	        	if(success){
	        		List<CommentSummary> summaries = (List<CommentSummary>) data;
	        		// A null list shows the empty state. A failed call shows the error state plus
	        		// a toast, and both paths bind the retry listener again.
	        		if(summaries != null){
	        			showSummary(summaries);
	        		}else{
	        			bindListeners();
	        			statusView.showEmpty();
	        		}
	        	}else{
	        		bindListeners();
	        		statusView.showError();
	        		ToastUtils.showToast(OrgCommentListActivitybak.this, getResources().getString(R.string.tip_get_data_failure));
	        	}
	        }
	}
	
	/**
	 * The title order matches the fragments, types 4 to 1. For example, type 3 with num 5 and no
	 * other entries gives 优\n0, 良\n5, 普\n0, 差\n0.
	 */
	private void showSummary(List<CommentSummary> summatries) {
		// 根据summary进行处理
		// 先把对应的总评论数显示
		int excellentCount = summaryNum(summatries, 4);
		int goodCount = summaryNum(summatries, 3);
		int commonCount = summaryNum(summatries, 2);
		int badCount = summaryNum(summatries, 1);
			tabTitles = new String[]{"优\n"+excellentCount, "良\n"+goodCount,
					"普\n"+commonCount, "差\n"+badCount};
		tabLayout.setData(tabTitles);
	}

	private int summaryNum(List<CommentSummary> summaries, int commentType){
		CommentSummary summary = findSummary(summaries, commentType);
		// A type missing from the summary counts as 0.
		return summary != null ? summary.getNum() : 0;
	}

	/**
	 * Returns the first non-null summary whose type matches, or null; duplicates after it are
	 * ignored.
	 */
	private CommentSummary findSummary(List<CommentSummary> summaries, int commentType){
		CommentSummary find = null;
		for(CommentSummary summary : summaries){
			if(summary != null && summary.getType() == commentType){
				find = summary;
				break;
			}
		}
	return find;
		
	}
	
	@OnClick({R.id.tv_back})
    public void viewOnclick(View view) {
    	switch (view.getId()) {
    	case R.id.tv_back:
    		finish();
    		break;
		default:
			break;
    	}
	}
	
	/**
	 * All four fragments are created in the constructor, from type 4 at position 0 down to type 1
	 * at position 3, using targetId and isCourse as they are at that moment.
	 */
	class CommentPagerAdapter extends FragmentPagerAdapter{
		
		List<CourseCommentFragment> fragments = new ArrayList<CourseCommentFragment>();
		
		public CommentPagerAdapter(FragmentManager fm) {
			super(fm);
			CourseCommentFragment fragment = 
					(CourseCommentFragment) CourseCommentFragment.newInstance(4, targetId, isCourse);
			fragments.add(fragment);
			fragment = 
					(CourseCommentFragment) CourseCommentFragment.newInstance(3, targetId, isCourse);
			fragments.add(fragment);
			fragment = 
					(CourseCommentFragment) CourseCommentFragment.newInstance(2, targetId, isCourse);
			fragments.add(fragment);
			fragment = 
					(CourseCommentFragment) CourseCommentFragment.newInstance(1, targetId, isCourse);
			fragments.add(fragment);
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
			// The pager titles are empty because tabLayout draws the labels.
			return "";
		}
		
	}
	
	
}
