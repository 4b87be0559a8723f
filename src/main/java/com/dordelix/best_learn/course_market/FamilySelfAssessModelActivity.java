/*
 * Shows two assessment fragments as tabs in a ViewPager, with a TabPageIndicator linked to the
 * same pager. The starting tab comes from the intent extra KEY_COURSE_POSITION. The right-hand
 * title button opens TemplateContentActivity for a result and passes it the current tab index as
 * "flag". When that activity returns result 278 for request 273, NavigationUtils reopens this
 * screen on the same tab and this instance finishes, so the tabs are built again with new
 * fragments. Back simply finishes the activity.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.FirstAssessFragment;
import com.dordelix.best_learn.fragment.SecondAssessFragment;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.viewpagerindicator.IconProvider;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FamilySelfAssessModelActivity extends FragmentActivity {

	/**
	 * The length of this array sets the page count and the tab titles, so it has to match the
	 * number of fragments added to the fragments list.
	 */
	private static final String[] TITLES = new String[] { "父母评价孩子",
		"孩子评价爸妈"};
	TabPageIndicator tabIndicator;
	ViewPager viewPager;
	AssessPagerAdapter pagerAdapter;
	@ViewInject(R.id.tv_title)private TextView titleView;
	@ViewInject(R.id.tv_right)private TextView rightView;
	private FirstAssessFragment firstFragment;
	private SecondAssessFragment secondFragment ;
	private int selectedPosition;
	/**
	 * The order of this list is the tab order: the first fragment is position 0 and the second is
	 * position 1.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private int tabIndex = 0;
	private int selectedFlag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_self_ass_model);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		titleView.setText("家庭自评");	
		rightView.setText("自定义要素");
		rightView.setVisibility(View.VISIBLE);
		viewPager = (ViewPager)findViewById(R.id.viewpager ) ;
		firstFragment = new FirstAssessFragment();
		secondFragment = new SecondAssessFragment();
		fragments.add(firstFragment);
		fragments.add(secondFragment);
        pagerAdapter = new AssessPagerAdapter(
        		getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// With only two pages, a limit of 1 keeps the page that is not showing alive next to the
		// one that is.
		viewPager.setOffscreenPageLimit(1);
		//指示器
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(viewPager);
		if (getIntent() != null) {
			 selectedPosition = getIntent().getIntExtra("KEY_COURSE_POSITION", 0);
			 viewPager.setCurrentItem(selectedPosition);
			 tabIndicator.setCurrentItem(selectedPosition);
			 
		}
		
	   
	}

	
	
	@OnClick({R.id.iv_back, R.id.tv_right})
	public void viewOnClick(View view) {
		switch (view.getId()) {
		case R.id.tv_right:
			Log.e("viewPager.getCurrentItem()", viewPager.getCurrentItem()+"");
			// The tab index is stored in a field so that onActivityResult can reopen the screen on
			// the tab the user started from.
			selectedFlag = viewPager.getCurrentItem();
			Intent intent = new Intent(this,TemplateContentActivity.class); 
			intent.putExtra("flag", selectedFlag);
			startActivityForResult(intent, 273);

			break;

		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	
		// Both the request code and the result code must match. Any other result only passes on to
		// super.
		if(requestCode == 273 && resultCode == 278){
			// A flag of 1 reopens on the second tab; any other value reopens on the first.
			if (selectedFlag == 1) {
				
				NavigationUtils.openFamilySelfAssessAtPosition(this, 1);
			} else {
				
				NavigationUtils.openFamilySelfAssessAtPosition(this,0);
			}
			finish();
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	class AssessPagerAdapter extends FragmentPagerAdapter implements IconProvider{
		public AssessPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Returns the stored fragment objects from the fragments list, so the adapter does not
		 * create new ones.
		 */
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
			
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		/**
		 * The empty override does not call super, so the adapter never detaches a page when it
		 * leaves the offscreen window.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	

		@Override
		public int getIconResId(int index) {
			return 0;
		}

	}
	
}
