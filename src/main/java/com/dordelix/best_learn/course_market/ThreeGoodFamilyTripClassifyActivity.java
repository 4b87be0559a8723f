/*
 * Shows family-trip category tabs: the category list and a selected index arrive through the
 * intent, and a ViewPager gets a leading "all" page with id -1 followed by one TravelListFragment
 * per category. Page i above 0 maps to categories.get(i-1) in the pager adapter, the tab titles
 * and the "more" popup grid, so all three share the same one-slot offset. The search button opens
 * family search and the more icon opens a popup whose clicks go to ClassifyItemClickListener.
 * onResult does nothing although the activity registers itself with an ApiClient.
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
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.fragment.TravelListFragment;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.List;

public class ThreeGoodFamilyTripClassifyActivity extends FragmentActivity implements ResultCallback {

	//搜索按钮
	@ViewInject(R.id.btn_right)
	ImageButton rightButton;
	//更多按钮
	@ViewInject(R.id.iv_more)
	ImageView moreButton;
	//标题
	@ViewInject(R.id.tv_title)
	TextView titleView;
	//分类标签
	TabPageIndicator tabIndicator;
	ApiClient presenter;
	//数据
	ClassifyPagerAdapter pagerAdapter;
	//分类列表
	List<ProductCategory> categories;
	//"更多"弹框
	PopupWindow morePopup;
	//选中项目
	int position = 0;

	private static final String[] TAB_TITLES = new String[] { "景区", "名宿", "科技馆", "冬夏令营" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_family_trip_classify);
		ViewUtils.inject(this);
		initView();
	}

	@SuppressWarnings("unchecked")
	private void initView() {
		if (getIntent() != null) {
			// Unchecked cast of the serializable "list" extra; initView then calls
			// categories.size(), so the intent is expected to carry a non-null list.
			categories = (List<ProductCategory>) getIntent().getSerializableExtra(
					"list");
			position = getIntent().getIntExtra("position", 0);
		}

		titleView.setText("亲子游分类");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(getResources().getDrawable(
				R.drawable.nav_icon_search));
		presenter = new ApiClient(this);
		presenter.addListener(this);
		
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		// The limit equals the category count, so with the extra "all" page every page stays
		// loaded, e.g. 4 categories give 5 pages and a limit of 4.
		pager.setOffscreenPageLimit(categories.size());
		pagerAdapter = new ClassifyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(pager);
		// The offset skips the "all" page, e.g. position 2 selects tab 3, which shows
		// categories.get(2).
		tabIndicator.setCurrentItem(position+1);
	}

	@OnClick({ R.id.btn_left, R.id.iv_more, R.id.iv_search, R.id.btn_right })
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			//打开搜索界面
			NavigationUtils.openFamilySearch(this, 1);
			break;
		case R.id.iv_more:
			//弹框显示"更多"界面
			showMorePopup();
			break;
		}
	}

	//"更多"弹框显示
	private void showMorePopup() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.pop_more_readings, null);
		// A new popup is built on every tap; setting a background together with outside touchable
		// lets a touch outside close it.
		morePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		morePopup.setFocusable(true);
		GridView moreGridView = (GridView) popupView.findViewById(R.id.gridview);
		MenuAdapter menuAdapter = new MenuAdapter();
		moreGridView.setAdapter(menuAdapter);
		moreGridView.setOnItemClickListener(new ClassifyItemClickListener(this));
		morePopup.setBackgroundDrawable(new BitmapDrawable());
		morePopup.setOutsideTouchable(true);
		// Dropped below the more icon, moved 60 pixels down.
		morePopup.showAsDropDown(moreButton, 0, 60);
	}
	
	class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// One cell more than the categories for the leading "all" entry; a null list gives no
			// cells.
			return categories == null? 0 : categories.size()+1;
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
			convertView = LayoutInflater.from(ThreeGoodFamilyTripClassifyActivity.this).inflate(R.layout.studying_textview, null);
			TextView channelName = (TextView) convertView.findViewById(R.id.tv);
			// Cell 0 is "all" and later cells are shifted by one, e.g. cell 1 shows
			// categories.get(0).
			if (position == 0) {
				channelName.setText("全部");
			}else {
				channelName.setText(categories.get(position-1).getCategoryName());
			}
			
			return channelName;
		}
		
	}
	
	@Override
	public void onResult(String method, Object result, boolean success) {
		
	}

	class ClassifyPagerAdapter extends FragmentPagerAdapter {

		public ClassifyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				// -1 is the category id passed for the "all" page.
				return new TravelListFragment(-1);
			}
			return new TravelListFragment(categories.get(position-1).getId());
		}

		@Override
		public int getCount() {
			return categories == null ? 0 :categories.size() + 1;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// For any position below getCount, position-1 is already below the list size, so the
			// modulo leaves it unchanged, e.g. 3 categories and position 3 give index 2.
			return position == 0 ? "全部" : categories.get((position - 1) % categories.size()).getCategoryName();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			//不销毁页面
		}
	}
}
