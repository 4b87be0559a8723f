/*
 * Shows one category's study-slab lessons, filtered by a type value, as a pull-to-refresh list
 * loaded lazily inside a pager. Loading starts from setUserVisibleHint or onActivityCreated
 * through loadIfVisible, and only when the view exists, the page is visible, no request is pending
 * and nothing has loaded yet. The lesson list and its adapter belong to the fragment, not the
 * view. loadData empties the list, each reply to onResult appends a page to it, and each pull
 * requests the next page. Rows show the first picture, name, enrollment count and price, and a tap
 * goes to StudySlabClickListener.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 研学板列表页面，用于viewpager中
 */
@SuppressLint("ValidFragment")
public class StudySlabListFragment extends BaseFragment implements OnRefreshListener<ListView>, ResultCallback {
	View rootView; // 当前fragment对应的界面
	PullToRefreshListView pullToRefreshListView;
	ListView listView;
	ApiClient apiClient;
	double longitude = 0;
	double latitude = 0;
	/**
	 * Starts at 1 on each first load of a view. Each pull asks for the next page.
	 */
	int pageNumber = 1; // 当前页
	/**
	 * Read from the host activity's intent in initViews, 0 if the extra is missing, and passed on
	 * by each row tap.
	 */
	int appointId = 0;
	/**
	 * Sent with every request and part of the URL template that onResult matches.
	 */
	int type = 1;

	protected boolean viewCreated = false; // 对应的view是否已创建了
	protected boolean dataLoaded = false; // 数据是否已加载了
	/** True while the request started by loadData has not yet answered. */
	protected boolean loading = false;

	/**
	 * Shared with the adapter. Being a field, it outlives onDestroyView, so loadData empties it
	 * before a rebuilt view loads again.
	 */
	List<TrainLessonHistory> trainLessons = new ArrayList<TrainLessonHistory>();

	/**
	 * Created with the fragment and reused by every view it builds; it is attached to the list
	 * only in onResult.
	 */
	StudySlabAdapter adapter = new StudySlabAdapter(trainLessons);
	int categoryId; // 专题id

	/**
	 * The category id lives in this field and in the saved state, so a fragment the framework
	 * recreates through the empty constructor keeps its category.
	 */
	public StudySlabListFragment() {
	}

	public StudySlabListFragment(int categoryId) {
		super();
		this.categoryId = categoryId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The id comes back only from saved state; on a first creation the constructor's value
		// stays.
		if (savedInstanceState != null) {
			categoryId = savedInstanceState.getInt("categoryId");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("categoryId", categoryId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshlistview, null);
		// Set before initViews, but the load is not started here; onActivityCreated or the next
		// visibility change does that.
		viewCreated = true;
		// 初始化
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootViewTmp) {
		appointId = getActivity().getIntent().getIntExtra("appointId", 0);
		// Uses the rootView field, which onCreateView has assigned just before this call.
		pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_content);
		pullToRefreshListView.setOnRefreshListener(this);
		listView = pullToRefreshListView.getRefreshableView();
		pullToRefreshListView.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh),
				Mode.BOTH);

		pullToRefreshListView.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh),
				Mode.BOTH);
		// 位置信息
		longitude = StarApplication.getInstance().longitude;
		// Position is copied once per view; a later change in the application's position reaches
		// requests only after the view is rebuilt.
		latitude = StarApplication.getInstance().latitude;
		apiClient = new ApiClient(getActivity());
		apiClient.addListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.e("1", "id=" + categoryId + "," + "onDestroyView");
		viewCreated = false;
		dataLoaded = false;
		loading = false;
	}

	/**
	 * 此方法在界面显示和隐藏时都会回调
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		loadIfVisible();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// onCreateView has already run by this point, so viewCreated is true and a visible page
		// starts loading here.
		loadIfVisible();
		super.onActivityCreated(savedInstanceState);
	}

	/** 满足条件则加载 */
	private void loadIfVisible() {
		if (viewCreated && getUserVisibleHint() && !dataLoaded && !loading) {
			// 数据加载好后置，dataLoaded=true;在onDestroyView后置dataLoaded=false;
			loadData();
		}
	}

	private void loadData() {
		showLoading();
		loading = true;
		// Every first load of a view restarts at page 1 in an empty list. Later pages come from
		// onRefresh.
		pageNumber = 1;
		trainLessons.clear();
		apiClient.getTravelByCategoryIdAndType(longitude, latitude, categoryId, pageNumber, type);
	}

	/** 下拉 和上拉加载更多 处理 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNumber++;
		// Uses the same type and location as the first load; the reply is appended below the rows
		// already shown.
		apiClient.getTravelByCategoryIdAndType(longitude, latitude, categoryId, pageNumber, type);
	}

	/** 处理各项请求返回 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String url, Object obj, boolean isSok) {
		// 去掉加载提示
		hideLoading();
		// - END - 停止刷新
		pullToRefreshListView.onRefreshComplete();

		// url must be non-null here; only the lesson request, matched by its template, changes the
		// flags and the list.
		if (url
				.equals("http://client.example/ws/travelProduct.do?action=getTravelByCategoryId&longitude={longitude}&latitude={latitude}&id={id}&pageNumber={pageNumber}&type={type}")) {
			loading = false;
			if (isSok) {
				// Set on any successful reply, including an empty page, so a visibility change
				// does not request again; a failed reply leaves it false and shows no message.
				dataLoaded = true;
				// The reply object is cast straight to the page, with no response wrapper.
				PageBean<TrainLessonHistory> pageBean = (PageBean<TrainLessonHistory>) obj;
				if (pageBean != null && pageBean.getDataList() != null) {
					List<TrainLessonHistory> dataList = pageBean.getDataList();
					adapter.addItems(dataList);
					// The first successful reply is what attaches the adapter; later calls set the
					// same adapter again.
					listView.setAdapter(adapter);
				}
			}
		}
	}

	class ViewHolder {
		ImageView picture;
		TextView title;
		TextView location;
		TextView applyCount;
		TextView price;
	}

	// 适配--------
	class StudySlabAdapter extends BaseAdapter {
		final StudySlabListFragment owner = StudySlabListFragment.this;
		private List<TrainLessonHistory> items;

		public StudySlabAdapter(List<TrainLessonHistory> items) {
			this.items = items;
		}

		public void addItems(List<TrainLessonHistory> results) {
			items.addAll(results);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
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
			ViewHolder viewHolder = null;

			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_study_slab_classify_fragment,
						null);
				viewHolder.picture = (ImageView) convertView.findViewById(R.id.iv_pic);
				viewHolder.title = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.location = (TextView) convertView.findViewById(R.id.tv_location);
				// This list hides the location field; its distance text is still set below but is
				// not shown.
				viewHolder.location.setVisibility(View.GONE);
				viewHolder.applyCount = (TextView) convertView.findViewById(R.id.total_howmuch_apply);
				viewHolder.price = (TextView) convertView.findViewById(R.id.tv_money);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// A lesson without pictures shows no picture; the row is listed all the same.
			TrainLessonHistory trainLesson = items.get(position);
			// 1图
			List<String> pictures = trainLesson.getPictures();
			ImageLoader.getInstance().displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, viewHolder.picture);
			// 3名字
			viewHolder.title.setText(trainLesson.getName());
			viewHolder.location.setText(String.valueOf(FormatUtil.roundFloat(trainLesson.getKms())) + "km");

			// Example: with enrollCount 12, the {count} placeholder in the resource string becomes
			// 12.
			viewHolder.applyCount.setText(getResources().getString(R.string.str_total_howmuch_apply).replace("{count}",
					String.valueOf(trainLesson.getEnrollCount())));
			viewHolder.price.setText("¥" + String.valueOf(trainLesson.getPrice()));

			// A new listener per bind ties the tap to the lesson now at this position, not to the
			// one a recycled row showed before.
			convertView.setOnClickListener(new StudySlabClickListener(StudySlabAdapter.this, trainLesson));
			return convertView;
		}
	}

}
