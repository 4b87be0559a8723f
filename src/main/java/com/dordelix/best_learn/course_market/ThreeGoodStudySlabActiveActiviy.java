/*
 * Shows a paged list of recommended items loaded by loadRecommendedTravelsByType with the app-wide
 * longitude and latitude and a fixed type. initData sets up the list and callback and requests
 * page 1. Each pull on the list asks for the next page. onResult appends that page's items to the
 * adapter and steps pageNumber back when a request fails. The adapter wraps the activity's history
 * list, so items from successive pages accumulate in it. The right button opens the search screen
 * with argument 3.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class ThreeGoodStudySlabActiveActiviy extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.btn_right)
	ImageButton rightButton;

	@ViewInject(R.id.lv_content)
	PullToRefreshListView contentList;

	ListView listView;
	ApiClient requester;
	double longitude = 0.0;
	double latitude = 0.0;
	/**
	 * Last page requested: raised by onRefresh and lowered only while above 1, so it never drops
	 * below 1.
	 */
	int pageNumber = 1;
	/**
	 * Read from the "appointId" extra, 0 when absent.
	 */
	int appointId = 0;
	/**
	 * Sent with every request and not changed here.
	 */
	int type = 1;

	List<TrainLessonHistory> history = new ArrayList<TrainLessonHistory>();
	/**
	 * Built with the same history list, so addItems grows history.
	 */
	TrainLessonAdapter adapter = new TrainLessonAdapter(history);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_nearby_family_trip);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		titleView.setText("热销产品");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(getResources().getDrawable(
				R.drawable.nav_icon_search));
		appointId = getIntent().getIntExtra("appointId", 0);
		contentList.setOnRefreshListener(this);
		listView = contentList.getRefreshableView();
		listView.setAdapter(adapter);
		contentList.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		requester = new ApiClient(this);
		requester.addListener(this);
		// Location is read once; every later page reuses these coordinates.
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		showLoading();
		requester.loadRecommendedTravelsByType(longitude, latitude, pageNumber,
				type);
	}

	@OnClick({ R.id.btn_left, R.id.btn_right })
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			NavigationUtils.openStudySlabSearch(this, 3);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull asks for the next page, whatever the direction. A failed page is taken back
		// in onResult, so the next pull asks for it again.
		pageNumber++;
		requester.loadRecommendedTravelsByType(longitude, latitude, pageNumber,
				type);
	}

	@Override
	public void onResult(String url, Object data, boolean success) {
		dismissLoading();
		contentList.onRefreshComplete();
		// Only an exact url match is handled; other responses just end the loading and refresh
		// state.
		if ("http://client.example/ws/travelProduct.do?action=getTravelRecommend&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}"
				.equals(url)) {
			if (success) {
				PageBean pbean = (PageBean) data;
				// A null page or null data list leaves the rows and pageNumber unchanged; an empty
				// page adds nothing.
				if (pbean != null && pbean.getDataList() != null) {
					List<TrainLessonHistory> mList = (List<TrainLessonHistory>) pbean
							.getDataList();
					adapter.addItems(mList);
				}
			} else if (pageNumber > 1) {
				pageNumber--;
			}
		}
	}

	class TrainLessonAdapter extends BaseAdapter {
		final ThreeGoodStudySlabActiveActiviy activity = ThreeGoodStudySlabActiveActiviy.this;

		private List<TrainLessonHistory> items;

		public TrainLessonAdapter(List<TrainLessonHistory> items) {
			super();
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		public void addItems(List<TrainLessonHistory> list) {
			// items is the non-null history list passed in by the activity, so addAll cannot hit
			// null here.
			items.addAll(list);
			notifyDataSetChanged();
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
			TrainLessonViewHolder holder;
			// New rows are inflated once and keep their holder as the view tag; reused rows fetch
			// it back, so findViewById runs only for new rows.
			if (convertView == null) {
				holder = new TrainLessonViewHolder();
				convertView = LayoutInflater.from(
						ThreeGoodStudySlabActiveActiviy.this).inflate(
						R.layout.item_study_slab_classify_fragment, null);

				holder.pictureView = (ImageView) convertView
						.findViewById(R.id.iv_pic);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.locationView = (TextView) convertView
						.findViewById(R.id.tv_location);
				// Hidden when the row is created; its distance text is still set on every bind.
				holder.locationView.setVisibility(View.GONE);
				holder.countView = (TextView) convertView
						.findViewById(R.id.total_howmuch_apply);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.tv_money);
				convertView.setTag(holder);
			} else {
				holder = (TrainLessonViewHolder) convertView.getTag();
			}
			final TrainLessonHistory d = items.get(position);
			// An item without pictures shows no picture; the row is listed all the same.
			List<String> pictures = d.getPictures();
			ImageLoader.getInstance()
					.displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, holder.pictureView);
			holder.nameView.setText(d.getName());
			// Distance comes from FormatUtil.roundFloat on getKms, followed by "km".
			holder.locationView.setText(String.valueOf(FormatUtil
					.roundFloat(d.getKms()))
					+ "km");
			// The "{count}" placeholder in the resource string is replaced by the enroll count,
			// e.g. 12 gives the string with 12 in its place.
			holder.countView.setText(getResources().getString(
					R.string.str_total_howmuch_apply).replace("{count}",
					String.valueOf(d.getEnrollCount())));
			holder.priceView.setText("¥" + String.valueOf(d.getPrice()));

			// Each bind sets a fresh listener holding this row's item, replacing the one a reused
			// view carried.
			convertView.setOnClickListener(new HistoryDetailClickListener(this, d));
			return convertView;
		}

		class TrainLessonViewHolder {
			ImageView pictureView;
			TextView nameView;
			TextView locationView;
			TextView countView;
			TextView priceView;
		}
	}
}
