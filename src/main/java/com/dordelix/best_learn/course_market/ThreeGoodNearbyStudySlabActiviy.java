/*
 * Shows a paged list of nearby trips for the device location, loaded through ApiClient with type
 * 1. initView reads the coordinates StarApplication holds, shows a loading indicator and requests
 * page 1. Each pull, from either end, asks for the next page, and onResult appends every
 * successful page to historyList through TripAdapter. The activity registers itself as the
 * ApiClient listener, so every response reaches onResult, which first clears the loading and
 * refreshing states whatever the url.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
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
import com.dordelix.best_learn.util.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近游学列表
 */
public class ThreeGoodNearbyStudySlabActiviy extends BaseActivity implements OnRefreshListener<ListView>,ResultCallback{
	@ViewInject(R.id.tv_title)
	TextView titleText;
	@ViewInject(R.id.btn_right)
	ImageButton rightButton;
	@ViewInject(R.id.lv_content)
	PullToRefreshListView listView;

	ListView refreshableListView;
	ApiClient apiClient;
	double longitude=0;
	double latitude=0;
	int pageNumber=1;
	int appointId=0;
	int type = 1;
	List<TrainLessonHistory> historyList = new ArrayList<TrainLessonHistory>();
	/**
	 * Field initializers run in declaration order, so historyList already exists here and the
	 * adapter holds that same list; appendHistory grows it in place.
	 */
	TripAdapter adapter = new TripAdapter(historyList);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds content, which is why
		// this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.activity_nearby_family_trip);
		// Fills the @ViewInject fields and binds viewOnclick; initView reads those fields, so it
		// must run after this.
		ViewUtils.inject(this);
		
		initView();
	}
	
	private void initView() {
		titleText.setText("智享未来");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_search));

		appointId = getIntent().getIntExtra("appointId", 0);
		
		listView.setOnRefreshListener(this);
		refreshableListView = listView.getRefreshableView();
		listView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		apiClient = new ApiClient(this);
		apiClient.addListener(this);
		// The coordinates are read once; every later page reuses these values.
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		showLoading();
		// Requests page 1 of type 1; the answer comes back through onResult.
		apiClient.loadNearbyTravelsByType(longitude, latitude, pageNumber, type);;
	}
	
	@OnClick({R.id.btn_left,R.id.btn_right})
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			
			// Opens the search screen with argument 2.
			NavigationUtils.openStudySlabSearch(this, 2);
			break;

		default:
			break;
		}
	}

	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulls from either end both advance the page, so pages 2, 3 and so on are requested in
		// turn and appended, never reloaded.
		pageNumber+=1;
		apiClient.loadNearbyTravelsByType(longitude, latitude, pageNumber, type);;
	}

	@Override
	public void onResult(String url, Object obj, boolean isSuccess) {
		dismissLoading();
		// Ends the pull animation for every response, whether matched or failed.
		listView.onRefreshComplete();
		// Only the nearby-trips template is handled; other urls, failures and null pages leave the
		// list unchanged.
		if ("http://client.example/ws/travelProduct.do?action=getTravelNearby&longitude={longitude}&latitude={latitude}&pageNumber={pageNumber}&type={type}".equals(url)) {
			if (isSuccess) {
				PageBean pageBean = (PageBean) obj;
				if (pageBean!=null && pageBean.getDataList()!=null) {
					List<TrainLessonHistory> l = pageBean.getDataList();
					adapter.appendHistory(l);
					// The adapter is set again after each append; the shared list already holds
					// all earlier pages plus this one.
					refreshableListView.setAdapter(adapter);
				}
			}
		}
	}

	//Adapter
	class TripAdapter extends BaseAdapter {
		final ThreeGoodNearbyStudySlabActiviy activity = ThreeGoodNearbyStudySlabActiviy.this;

		private List<TrainLessonHistory> historyList;

		public TripAdapter(List<TrainLessonHistory> l) {
			this.historyList = l;
		}

		@Override
		public int getCount() {
			return historyList == null ? 0 : historyList.size();
		}

		/**
		 * Adds to the list passed to the constructor, so the activity's historyList grows too;
		 * addAll throws on a null argument, which onResult screens out.
		 */
		public void appendHistory(List<TrainLessonHistory> information) {
			historyList.addAll(information);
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
			ViewHolder holder;
			// A recycled row already carries its ViewHolder in its tag, so the findViewById
			// lookups run only when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(ThreeGoodNearbyStudySlabActiviy.this).inflate(R.layout.item_family_active, null);
				holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_pic);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.countView = (TextView) convertView.findViewById(R.id.total_howmuch_apply);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_money);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TrainLessonHistory info = historyList.get(position);
			// An item without pictures shows no picture; the row is listed all the same.
			List<String> pictures = info.getPictures();
			ImageLoader.getInstance().displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, holder.pictureView);
			holder.nameView.setText(info.getName());
			// The count fills the resource's {count} placeholder; with 12 enrolled, {count}
			// becomes 12.
			holder.countView.setText(getResources().getString(R.string.str_total_howmuch_apply).replace("{count}", String.valueOf(info.getEnrollCount())));
			holder.priceView.setText("¥" + String.valueOf(info.getPrice()));
			// A new listener is set on every bind because a recycled row may last have shown
			// another item.
			convertView.setOnClickListener(new StudySlabClickListener(this, info));
			return convertView;
		}

		class ViewHolder {
			ImageView pictureView;
			TextView nameView;
			TextView countView;
			TextView priceView;
		}
	}

}
