/*
 * Searches lessons by keyword near the device's location and lists the results page by page. A
 * search click clears the list and requests page 1, and each pull on the list requests the next
 * page with the same keyword. onResult appends each non-empty page to the adapter, which shares
 * its backing list with the activity. It shows a toast when a page comes back empty or the request
 * fails.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *搜索
 */
public class ThreeGoodStudySlabSearchActiviy extends BaseActivity
implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback{
	@ViewInject(R.id.edt_search)
	EditText searchInput;
	@ViewInject(R.id.lv_content) private PullToRefreshListView refreshListView;
	ListView listView;
	/**
	 * Set from the KEY_FAMILY_SEARCH extra; only the values 1, 2 and 3 change the search hint.
	 */
	int fromSource = -1;
	ApiClient searchRequester = null;
	double longitude = 0; 
	double latitude = 0;
	/**
	 * Set on each search click and reused by onRefresh for later pages.
	 */
	String keyword;
	/**
	 * Page index that starts at 1; a search sets it back to 1 and every refresh raises it by one.
	 */
	int pageNumber = 1;
	int type = 1;
	/**
	 * resultAdapter wraps this same list, so clear and appendItems on the adapter change results
	 * too.
	 */
	List<TrainLessonHistory> results = new ArrayList<TrainLessonHistory>();
	SearchResultAdapter resultAdapter = new SearchResultAdapter(results);
	int appointId = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_threegoodnewsearch);
		ViewUtils.inject(this);
		initViews();
	}
	
	private void initViews(){
        // Defaults to 0 when the extra is absent, and is kept on this instance only.
        appointId = getIntent().getIntExtra("appointId", 0);
		if(getIntent() != null){
			fromSource = getIntent().getIntExtra("KEY_FAMILY_SEARCH", -1);
			if(fromSource == 3){
				searchInput.setHint(getResources().getString(R.string.str_from_activity_slab_to_search));
			}else if(fromSource == 1){
				searchInput.setHint(getResources().getString(R.string.str_from_classify_slab_to_search));
			}else if(fromSource == 2){
				searchInput.setHint(getResources().getString(R.string.str_from_nearby_slab_to_search));
			}
		}
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		// Both labels use the same pull_to_refresh text for both pull directions.
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		searchRequester = new ApiClient(context);
		searchRequester.addListener(this);
		// Copied once at creation; every search after that uses these coordinates for the rest of
		// the activity's life.
		longitude = StarApplication.getInstance().longitude;
        latitude = StarApplication.getInstance().latitude;
		}
	
	/**
	 * 设置控件的点击监听事件
	 * @param b
	 */
	@OnClick({R.id.btn_search, R.id.btn_back})
	public void viewOnclick(View b){
		switch (b.getId()) {
			case R.id.btn_search:
				String input = searchInput.getText().toString().trim();
				// The input is trimmed first, so a query of only spaces shows the toast and sends
				// no request.
				if(TextUtils.isEmpty(input)){
					ToastUtils.showToast(this, "请输入搜索内容");
					break;
				}
				keyword = input;
				// Clearing before the request keeps results for an earlier keyword from mixing
				// with the new ones.
				if(resultAdapter != null){
					resultAdapter.clear();
				}
				pageNumber = 1;
				showLoading();
				searchRequester.searchTravelProductsByType(longitude, latitude, keyword, pageNumber, type);
				break;
			case R.id.btn_back:
				finish();
				break;
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Any pull, in either direction, moves to the next page; with page 1 shown, a pull asks
		// for page 2.
		pageNumber++;
		searchRequester.searchTravelProductsByType(longitude, latitude, keyword, pageNumber, type);
	}

	@Override
	public void onResult(String path, Object data, boolean status) {
		dismissLoading();
        // Stops the pull indicator and the loading dialog for every reply, whatever its path or
        // status.
        refreshListView.onRefreshComplete();
		if("http://client.example/ws/travelProduct.do?action=searchTravel&longitude={longitude}&latitude={latitude}&keywords={keywords}&pageNumber={pageNumber}&type={type}".equals(path)){
			if(status){
				PageBean pageBean = (PageBean) data;
                // An empty page returns here without touching the list; on page 1 it means nothing
                // matched, and on a later page it means there are no more results.
                if(pageBean == null || pageBean.getDataList().isEmpty()){
                    if(pageNumber == 1){
                        ToastUtils.showToast(ThreeGoodStudySlabSearchActiviy.this, "抱歉，未能找到您搜索的产品");
                    }else{
                        ToastUtils.showToast(ThreeGoodStudySlabSearchActiviy.this, "抱歉，已经没有更多的产品了");
                    }
                    return;
                }
                List<TrainLessonHistory> lessonList =pageBean.getDataList();
                resultAdapter.appendItems(lessonList);
                // The same adapter is set on the list again after each append.
                listView.setAdapter(resultAdapter);
			}else{
               ToastUtils.showToast(this, "获取数据失败!");
            }
		}
	}
	
	/**
	 * 把搜索结果的内容填充
	 */
	class SearchResultAdapter extends BaseAdapter{
		final ThreeGoodStudySlabSearchActiviy activity = ThreeGoodStudySlabSearchActiviy.this;
		class ViewHolder{
			ImageView pictureView;
			TextView nameView;
			TextView locationView;
			TextView applyView;
			TextView priceView;
		}
		private List<TrainLessonHistory> items;
		/**
		 * Keeps the list passed in by reference; clear and appendItems need it to be non-null.
		 */
		public SearchResultAdapter(List<TrainLessonHistory> dataSet){
			items = dataSet;
		}
		
		public void clear(){
			items.clear();
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return items==null?0:items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		public void appendItems(List<TrainLessonHistory> addItems){
			items.addAll(addItems);
			notifyDataSetChanged();
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: the views are looked up once per inflated row and kept in a
			// ViewHolder stored as the row's tag.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(ThreeGoodStudySlabSearchActiviy.this).inflate(
						R.layout.item_study_slab_classify_fragment, null);
				holder.pictureView = (ImageView)convertView.findViewById(R.id.iv_pic);
				//描述
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.locationView = (TextView) convertView.findViewById(R.id.tv_location);
				//报名数
				holder.applyView = (TextView) convertView.findViewById(R.id.total_howmuch_apply);
				//钱
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_money);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			TrainLessonHistory history = items.get(position);
			// Only the first picture is shown; a result without pictures shows none.
			List<String> pictures = history.getPictures();
			ImageLoader.getInstance().displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, holder.pictureView);
			holder.nameView.setText(history.getName());
			// The distance from getKms is cast to float, passed through FormatUtil.roundFloat and
			// followed by KM.
			holder.locationView.setText(String.valueOf(FormatUtil.roundFloat((float) history.getKms()))+"KM");
			String str = getResources().getString(
					R.string.str_total_howmuch_apply).replace("{count}", String.valueOf(history.getEnrollCount()));
			holder.applyView.setText(str);
			holder.priceView.setText("¥" + String.valueOf(history.getPrice()));
			// A new listener is set on every bind, so a recycled row opens the lesson now at its
			// position.
			convertView.setOnClickListener(new SearchHistoryClickListener(this, history));
			return convertView;
		}
		
	}

}
