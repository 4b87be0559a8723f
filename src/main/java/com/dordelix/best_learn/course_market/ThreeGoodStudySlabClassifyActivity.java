/*
 * Shows course listings grouped by product category in swipeable tabs, with the category list and
 * a starting index read from the intent. The pager has a leading all page followed by one page per
 * category, each a StudySlabListFragment built for a category id, with -1 for the all page. The
 * more button opens a popup grid that uses the same order, and the right button opens the search
 * screen.
 */
package com.dordelix.best_learn.course_market;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.StudySlabListFragment;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.List;

public class ThreeGoodStudySlabClassifyActivity extends FragmentActivity{
	TabPageIndicator tabIndicator;
	@ViewInject(R.id.iv_more)
	ImageView moreButton;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.btn_right)
	ImageButton rightButton;
	
	PopupWindow morePopup;
	CategoryPagerAdapter pagerAdapter;
	/**
	 * Comes from the intent extra list; the pager, the tab titles and the popup grid all index
	 * into it with an offset of one.
	 */
	List<ProductCategory> categories;
	/**
	 * Index into categories from the position extra, 0 when absent.
	 */
	int initialPosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_family_trip_classify);
		ViewUtils.inject(this);
		initViews();
	}
	
	private void initViews(){
		if(getIntent() != null){
			categories = (List<ProductCategory>) getIntent().getSerializableExtra("list");
			initialPosition = getIntent().getIntExtra("position", 0);
		}
		titleView.setText("三好智能分类");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_search));
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		// With categories.size()+1 pages, a limit of size keeps every page loaded; three
		// categories give four pages and a limit of three.
		pager.setOffscreenPageLimit(categories.size());
		pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(pager);
		// 第0页为"全部"，分类从第1页开始
		tabIndicator.setCurrentItem(initialPosition+1);
		
	}
	
	/**
	 * 点击控件的监听事件
	 * @param v
	 */
	@OnClick({R.id.iv_more, R.id.btn_left, R.id.btn_right, R.id.tv_title})
	public void viewOnclick(View v){
		switch (v.getId()) {
		case R.id.iv_more:
			showMorePopup();
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			// Passes 1 as the second argument of openStudySlabSearch.
			NavigationUtils.openStudySlabSearch(this, 1);
			break;
		// tv_title is bound by the annotation but falls through to here and does nothing.
		default:
			break;
		}
	}
	
	class CategoryPagerAdapter extends FragmentPagerAdapter {
		public CategoryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each call builds a new fragment; page 0 gets -1 and page n gets the id of category
			// n-1.
			return position == 0?new StudySlabListFragment(-1):(new StudySlabListFragment(categories.get(position-1).getId()));
		}

		@Override
		public int getCount() {
			// One more page than there are categories; a null list gives no pages at all.
			return (categories == null ? 0 : (categories.size()+1));
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// For positions 1 to size the modulo leaves the index unchanged: with three
			// categories, position 3 gives index 2.
			return position==0?"全部":(categories.get((position-1) % categories.size()).getCategoryName());
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
		}

	}
	
	/**
	 * 点击更多显示的弹出框
	 */
	private void showMorePopup(){
		// A new popup is built on every click and stored in morePopup, replacing any earlier
		// reference.
		View popView = LayoutInflater.from(this).inflate(R.layout.pop_more_readings, null);
		morePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		morePopup.setFocusable(true);//获取焦点
		
		GridView gridView = (GridView) popView.findViewById(R.id.gridview);
		gridView.setAdapter(new FilterAdapter());
		gridView.setOnItemClickListener(new ClassifyPopupItemClickListener(this));
		// An empty background together with outside touch lets a touch outside the popup dismiss
		// it, and focus lets it take key events.
		morePopup.setBackgroundDrawable(new BitmapDrawable());
		morePopup.setOutsideTouchable(true);
		// Anchored below the more button and shifted down by 60 pixels.
		morePopup.showAsDropDown(moreButton, 0, 60);
	}
	
	/**
	 * 筛选的适配器
	 *
	 */
	class FilterAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Same count as the pager, so grid position n lines up with page n.
			return categories==null?0:categories.size()+1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(ThreeGoodStudySlabClassifyActivity.this).inflate(R.layout.studying_textview, null);
			TextView tv = (TextView) view.findViewById(R.id.tv);
			if(position == 0){
				tv.setText("全部");
			}else{
				tv.setText(categories.get(position-1).getCategoryName());
			}
			return tv;
		}
		
	}
	
}
