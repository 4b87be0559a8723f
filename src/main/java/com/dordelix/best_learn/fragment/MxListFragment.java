/*
 * Shows a pull-to-refresh list of fruit records for one of three periods, fetched through
 * ApiClient with this fragment as the listener. Each successful reply is appended into a
 * per-period map keyed by page number, and the adapter then shows a copy of that page's
 * accumulated list. The page field counts non-empty replies and goes into each request, so a
 * refresh asks for the next batch. A loading dialog opens with each request and closes on any
 * reply; onDestroyView clears the caches and unregisters.
 */
package com.dordelix.best_learn.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.FragmentMXModel;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MxListFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	@ViewInject(R.id.tv_red_flower)
	TextView redFlowerText;

	@ViewInject(R.id.iv_red_flower)
	ImageView redFlowerIcon;

	Dialog loadingDialog;
	private ApiClient dataRequester;
	ListView listView;
	PullToRefreshListView pullToRefresh;

	RecordAdapter adapter;
	User user;
	/**
	 * When set before onAttach, this user is used instead of the one stored in UserPrefs.
	 */
	User fallbackUser;

	/**
	 * Both indexes are zero-based; getPeriodType and getPageNo add one, so index 0 selects period
	 * 1, the week map.
	 */
	private int periodIndex = 0;
	private int pageIndex = 0;

	private String[] periodLabels = { "一周之内", "一个月之内", "一年之内" };

	Map<Integer, List<FragmentMXModel>> weekRecords = new HashMap<Integer, List<FragmentMXModel>>();

	Map<Integer, List<FragmentMXModel>> monthRecords = new HashMap<Integer, List<FragmentMXModel>>();

	Map<Integer, List<FragmentMXModel>> yearRecords = new HashMap<Integer, List<FragmentMXModel>>();

	/**
	 * Starts at 1, goes up by one after each non-empty reply and is passed as the second request
	 * argument.
	 */
	int page = 1;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		weekRecords.clear();
		monthRecords.clear();
		yearRecords.clear();
		page = 1;
		// Unregistering here means replies that arrive after the view is gone are not handled by
		// this fragment.
		dataRequester.removeListener(this);
		dismissLoading();
	}

	public static Fragment newInstance() {
		MxListFragment instance = new MxListFragment();
		return instance;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		dataRequester = new ApiClient(activity);
		if (fallbackUser != null) {
			user = fallbackUser;
		} else {
			user = UserPrefs.loadUser(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_mx, container, false);
		ViewUtils.inject(this, view);
		redFlowerText.setTextColor(getResources().getColor(R.color.colorPrimary));
		redFlowerIcon.setVisibility(View.VISIBLE);
		pullToRefresh = (PullToRefreshListView) view
				.findViewById(R.id.listView2);
		listView = pullToRefresh.getRefreshableView();
		pullToRefresh.setOnRefreshListener(this);
		listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);

		adapter = new RecordAdapter();
		listView.setAdapter(adapter);

		// Registered before the first request so its reply reaches onResult.
		dataRequester.addListener(this);
		showLoading();
		dataRequester.getFruitRecords(user.getUid(), page,
				user.getRolecode(), getPageNo(), getPeriodType());

		return view;
	}

	public void requestPage(int periodNo, int page) {
		showLoading();
		// The page parameter shadows the field: this.page goes in second, and the period's page
		// number goes in fourth.
		dataRequester.getFruitRecords(user.getUid(), this.page,
				user.getRolecode(), page, periodNo);
	}

	public void showPage(Map<Integer, List<FragmentMXModel>> dataMap,
			int key_page) {
		// The map holds nothing for this page until a non-empty reply is merged; setRecords then
		// leaves the adapter empty.
		List<FragmentMXModel> tmpDataList = dataMap.get(key_page);
		adapter.setRecords(tmpDataList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResult(String url, Object result, boolean succ) {
		dismissLoading();
		if (pullToRefresh.isShown()) {
			pullToRefresh.onRefreshComplete();
		}
		if (succ) {
			if (url.endsWith(ApiUrls.MY_FRUIT_HISTORY_TIME_URL)) {
				List<FragmentMXModel> tmplist = (List<FragmentMXModel>) result;
				// An empty reply leaves page unchanged, so the next refresh asks for the same
				// batch again.
				if(tmplist.size()>0){
					page++;
				}
				showRecords(tmplist);
			}
		} else {
			ToastUtils.showToast(getActivity(), 
					getResources().getString(R.string.tip_get_data_failure));
		}
	}

	public void showRecords(List<FragmentMXModel> list) {
		int periodNo = getPeriodType();
		int pageNo = getPageNo();
		if (periodNo == 1) {
			mergeRecords(weekRecords, list, pageNo);
			showPage(weekRecords, pageNo);
		} else if (periodNo == 2) {
			mergeRecords(monthRecords, list, pageNo);
			showPage(monthRecords, pageNo);
		} else if (periodNo == 3) {
			mergeRecords(yearRecords, list, pageNo);
			showPage(yearRecords, pageNo);
		}
	}
	
	
	public void mergeRecords(Map<Integer, List<FragmentMXModel>> map,
			List<FragmentMXModel> data, int no) {
		// Stores the reply list itself on first use of a page and appends to it afterwards.
		// Example: 10 week records for page 1, then a refresh with 5 more, leaves one list of 15
		// under key 1, all of which are shown.
		if(data.size()!=0){
			if (!map.containsKey(no)) {
				map.put(no, data);
			} else {
				map.get(no).addAll(data);
			}
		}
	}
	
	public void showLoading() {
		// Only one dialog exists at a time; dismissLoading nulls the field so the next request can
		// open a new one.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(), "正在玩命加载中...");
			loadingDialog.show();
		}
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	

	class RecordAdapter extends BaseAdapter {

		private List<FragmentMXModel> records = new ArrayList<FragmentMXModel>();

		public void setRecords(List<FragmentMXModel> list) {
			// Copies into the adapter's own list, so later appends to a cached map list do not
			// change the rows until setRecords is called again.
			records.clear();
			if (list != null) {
				records.addAll(list);
			}
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then reused with their ViewHolder from the view tag.
			if (convertView == null) {
				convertView = LayoutInflater
						.from(getActivity())
						.inflate(R.layout.adapter_new_about_child_suggest, null);
				holder = new ViewHolder();
				holder.timeText = (TextView) convertView
						.findViewById(R.id.text1);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.text2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.timeText.setText(records.get(position).getCreate_time());
			holder.titleText.setText(records.get(position).getTitele());
			return convertView;
		}

		class ViewHolder {
			TextView timeText;
			TextView titleText;
		}

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		// Refresh asks for the same period and page number; between repeated requests only the
		// page field differs.
		requestPage(getPeriodType(),
				getPageNo());
	}


	public int getPeriodType() {
		return periodIndex + 1;
	}


	public int getPageNo() {
		return pageIndex + 1;
	}

}
