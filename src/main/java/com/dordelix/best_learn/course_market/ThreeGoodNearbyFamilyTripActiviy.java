/*
 * Lists nearby family trips in a pull-to-refresh list, paged by pageNumber and keyed on the
 * longitude and latitude held by StarApplication. initView copies the location once and asks
 * ApiClient for page 1, and every pull then requests the next page with the same coordinates.
 * onResult appends each successful page to TripAdapter, which shares the trainLessons list. A
 * failure steps pageNumber back so the next pull asks for that page again. The search button opens
 * the family search screen through NavigationUtils.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodNearbyFamilyTripActiviy extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback{

	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.btn_right)
	ImageButton rightButton;
	@ViewInject(R.id.lv_content)
	PullToRefreshListView refreshListView;
	
	ListView listView;
	ApiClient apiClient;
	
	double longitude = 0;
	double latitude = 0;
	int pageNumber = 1;
	/**
	 * Read from the intent extra "appointId", 0 when absent.
	 */
	int appointId =0;
	
	List<TrainLessonHistory> trainLessons = new ArrayList<TrainLessonHistory>();
	/**
	 * The adapter wraps the same list instance as trainLessons, so appendLessons grows that field
	 * too.
	 */
	TripAdapter tripAdapter = new TripAdapter(trainLessons);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_family_trip);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		titleView.setText("附近亲子游");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_search));
		
		appointId = getIntent().getIntExtra("appointId", 0);
		refreshListView.setOnRefreshListener(this);
		listView  = refreshListView.getRefreshableView();
		listView.setAdapter(tripAdapter);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);
		apiClient = new ApiClient(this);
		apiClient.addListener(this);
		// Coordinates are copied once here and reused for every later page.
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		showLoading();
		apiClient.loadNearbyTravels(longitude, latitude, pageNumber);
		
	}
	
	@OnClick({R.id.btn_left,R.id.btn_right})
	public void viewOnclick(View view){
		switch (view.getId()) {
		case R.id.btn_left:{
			finish();
			break;
		}
		// This is the last case, so leaving out break changes nothing.
		case R.id.btn_right:{
			NavigationUtils.openFamilySearch(this, 2);
			
		}
		}
	}
	
	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// After the first load at page 1, the first pull requests page 2.
		pageNumber += 1;
		apiClient.loadNearbyTravels(longitude,latitude,pageNumber);
	}
	
	@Override
	public void onResult(String url, Object data, boolean success) {
		dismissLoading();
		// Both indicators are stopped before the URL check, so any reply ends them.
		refreshListView.onRefreshComplete();
		if ("http://client.example/ws/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}".equals(url)) {
			if (success) {
				PageBean pageData = (PageBean) data;
				// A null page or list adds nothing and shows no message; an empty list also leaves
				// pageNumber advanced.
				if(pageData!=null&&pageData.getDataList()!=null){
					List<TrainLessonHistory> travels = pageData.getDataList();
					tripAdapter.appendLessons(travels);
				}
			} else {
				// Undoes the increment from onRefresh so the same page is asked for again.
				pageNumber -= 1;
			}
		}
	}
	
	class TripAdapter extends BaseAdapter{
		final ThreeGoodNearbyFamilyTripActiviy activity = ThreeGoodNearbyFamilyTripActiviy.this;
		private List<TrainLessonHistory> lessons;
		
		public TripAdapter(List<TrainLessonHistory> lessons){
			this.lessons = lessons;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return lessons==null?0:lessons.size();
		}

		public void appendLessons(List<TrainLessonHistory> lessons){
			// New rows go after the existing ones and the list view is refreshed, so earlier pages
			// are kept.
			this.lessons.addAll(lessons);
			TripAdapter.this.notifyDataSetChanged();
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
			NearbyTripViewHolder holder = null;
			if(convertView==null){
				holder = new NearbyTripViewHolder();
				convertView = LayoutInflater.from(ThreeGoodNearbyFamilyTripActiviy.this).inflate(R.layout.item_family_trip_classify_fragment, null);
				holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.locationView = (TextView) convertView.findViewById(R.id.tv_location);
				holder.applyCountView = (TextView) convertView.findViewById(R.id.total_howmuch_apply);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_money);
				convertView.setTag(holder);
			}else{
				holder = (NearbyTripViewHolder) convertView.getTag();
			}
			
			// Rows are read straight from the list, not through getItem.
			TrainLessonHistory lesson = lessons.get(position);
			List<String> pictures = lesson.getPictures();
			// Shows the first picture, or passes null when there is none.
			ImageLoader.getInstance().displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, holder.picView);
			 holder.nameView.setText(lesson.getName());
			 // Distance is rounded by FormatUtil and shown in km.
			 holder.locationView.setText(FormatUtil.roundFloat(lesson.getKms())+"km");
			 // The enrol count replaces {count} in the string resource, so 12 enrolments put "12"
			 // in its place.
			 holder.applyCountView.setText(getResources().getString(R.string.str_total_howmuch_apply).replace("{count}", lesson.getEnrollCount()+""));
			 holder.priceView.setText("¥"+lesson.getPrice()+"");
			 
			 // A fresh listener ties the reused row to the lesson it now shows.
			 convertView.setOnClickListener(new FamilyTripClickListener(this, lesson));
			 return convertView;
		}
		
		/**
		 * Child views of one trip row, looked up once when the row is inflated.
		 */
		class NearbyTripViewHolder{
			TextView nameView;
			TextView locationView;
			TextView applyCountView;
			TextView priceView;
			ImageView picView;
		}
	}
	
}
