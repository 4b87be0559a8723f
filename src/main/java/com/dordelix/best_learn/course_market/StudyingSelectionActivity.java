/*
 * Shows the books of a course package as swipeable pages with a tab strip, plus a popup grid of
 * the same book names opened from the "more" icon. onCreate injects the title view, wires the more
 * icon's listener and calls initData, which reads the CoursePackage from the intent and asks
 * ApiClient for its books by id. onResult stores the returned list in the books field and builds
 * the ViewPager and TabPageIndicator from it. The popup grid reads the same field, so it lists
 * nothing until that response has arrived.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class StudyingSelectionActivity extends Activity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleText;

    private String[] tabTitles = null;

	TabPageIndicator tabIndicator;

	ImageView moreIcon;

	PopupWindow morePopup;
	ApiClient presenter;
	CoursePackage coursePackage;
	BookPagerAdapter pagerAdapter;

	int pageIndex = 1;

	/**
	 * Starts empty, so the popup grid shows no entries before the book list loads.
	 */
	List<Book> books = new ArrayList<Book>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_studying_selection);
		ViewUtils.inject(this);
		// The more icon is looked up by hand, since it has no ViewInject annotation.
		moreIcon=(ImageView)findViewById(R.id.iv_more);
		moreIcon.setOnClickListener(new StudyingSelectionClickListener(this));
		initData();
	}

	private void initData() {
		titleText.setText("心得精选");
		presenter = new ApiClient(this);
		presenter.setResultCallback(this);
		if(getIntent()!=null){
			// The extra must hold a CoursePackage; its id is the key for the book request.
			coursePackage=(CoursePackage)getIntent().getSerializableExtra("KEY_BOOK_SECRET_POJO");
			presenter.getBookNameBySecretId(coursePackage.getId());
		}
	}

	/**
	 * The pager gets its adapter before the indicator is bound, because the tabs take their titles
	 * from that adapter.
	 */
	private void setupPager(List<Book> books) {
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new BookPagerAdapter(this, books);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(viewPager);
	}

	@OnClick({R.id.btn_left})
	public void viewOnclick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
				finish();
				break;
		}
	}
	
	/**
	 * Builds a new popup on each call. Focusable lets it take touches and the back key, and it
	 * drops 60 pixels below the more icon.
	 */
	final void showMorePopup() {
		View v = (View) LayoutInflater.from(this).inflate(R.layout.pop_more_readings, null);
		morePopup= new PopupWindow(v,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		morePopup.setFocusable(true);
		GridView grid = (GridView) v.findViewById(R.id.gridview);
		grid.setAdapter(new MoreReadingsAdapter());
		grid.setOnItemClickListener(new StudyingSelectionItemClickListener(this));
		morePopup.setBackgroundDrawable(new BitmapDrawable());
		morePopup.setOutsideTouchable(true);
		morePopup.showAsDropDown(moreIcon, 0, 60);
	}

	/**
	 * Reads the outer books field at call time, so it reflects the latest loaded list.
	 */
	class MoreReadingsAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return books!=null?books.size():0;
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
			TextView textView;
			// Inflates a fresh row for every position without reusing convertView.
			convertView = LayoutInflater.from(StudyingSelectionActivity.this).inflate(R.layout.studying_textview, null);
			textView = (TextView) convertView.findViewById(R.id.tv);
			textView.setText(books.get(position).getName());
			return textView;
		}
	}
	
	/**
	 * Pages over the list given at construction.
	 */
	class BookPagerAdapter extends PagerAdapter{

		private Context context;
		private List<Book> books;

		public BookPagerAdapter(Context context, List<Book> books){
			this.context = context;
			this.books = books;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = LayoutInflater.from(context).inflate(R.layout.studying_textview, null);
			((TextView) view.findViewById(R.id.tv)).setText(books.get(position).getName());
			container.addView(view);
			return view;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the list; with three books, position 4 maps to the
			// second book.
			return books.get(position % books.size()).getName();
		}

		@Override
		public int getCount(){
			return books==null?0:books.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
	/**
	 * A null book list shows the "no data" tip, while an empty list still builds an empty pager; a
	 * failed request shows the failure tip.
	 */
	@Override
	public void onResult(String url, Object ret, boolean isSuccess) {
		if("http://client.example/ws/coursePackage.do?action=getBookNameBySecretId&secretId={secretId}".endsWith(url)) {
			if(isSuccess) {
				List<Book> books = (List<Book>) ret;
				if(books != null){
					this.books = books;
					setupPager(this.books);
				}else{
					ToastUtils.showToast(this, getResources().getString(R.string.tip_have_no_data));
				}
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
}
