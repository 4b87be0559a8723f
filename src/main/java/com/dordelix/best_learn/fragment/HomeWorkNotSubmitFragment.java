/*
 * Lazily loads a paged list of homework results of type 3, the unsubmitted ones, with the same
 * paging, pull and broadcast wiring as the reviewed list. Its receiver reloads from page 1 only
 * for position 0. When the activity started with request code 1111 returns 400 or 100, it reloads
 * from page 1 and sets needRefresh. While needRefresh holds, every homework result it handles also
 * broadcasts position 1 with the current search name, so the fragment that reacts to position 1
 * reloads as well.
 */
package com.dordelix.best_learn.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.ui.HomeWorkRemarkActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @see 未提交Fragment
 * 
 */
public class HomeWorkNotSubmitFragment extends LazyLoadFragment implements
		OnRefreshListener<ListView>, ResultCallback {

	NotSubmitAdapter adapter;
	PullToRefreshListView pullToRefreshView;
	ListView listView;
	ApiClient presenter;
	int page = 1;
	/**
	 * Type code sent with every request; initViews sets it to 3 again.
	 */
	int type = 3;
	String searchName = "";
	int position = -1;
	MyReceiver receiver;
	int remarkMode;
	// 刷新标识;
	private Boolean needRefresh = false;

	HomeWorkNotReadFragment notReadFragment = HomeWorkNotReadFragment
			.getInstance();

	@Override
	protected void initViews(View view) {
		remarkMode = ((HomeWorkRemarkActivity) getActivity()).workId;
		type = 3;
		pullToRefreshView = (PullToRefreshListView) view
				.findViewById(R.id.lv_content);
		listView = pullToRefreshView.getRefreshableView();
		pullToRefreshView.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh), Mode.BOTH);
		pullToRefreshView.setOnRefreshListener(this);
		presenter = new ApiClient(getActivity());
		presenter.addListener(this);
		List<ArrangeHomeWork> notReadhomeworks = new ArrayList<ArrangeHomeWork>();
		adapter = new NotSubmitAdapter(getActivity(),
				R.layout.item_homework_notsubmit, notReadhomeworks);
		listView.setAdapter(adapter);
		// Guarded so the receiver is registered once between initViews and onDestroy.
		if (receiver == null) {
			receiver = new MyReceiver();
			IntentFilter homework_filter = new IntentFilter(
					"com.homework.broadcast");
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, homework_filter);// 动态注册广播接受者
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 销毁时，解注册广播
		if (receiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.pulltorefreshlistview_space20;
	}

	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		hideLoading();
		pullToRefreshView.onRefreshComplete();
		if ("http://client.example/ws/user.do?action=getHomeworkResult&type={type}&pageNumber={pageNumber}&searchName={searchName}"
				.equals(url)) {
			if (isSuccess) {
				loaded = true;
				ResponseMsg<PageBean<ArrangeHomeWork>> responseMsg = (ResponseMsg<PageBean<ArrangeHomeWork>>) result;
				// A null body, a null list and an empty list all count as no data, and the page is
				// not stepped back.
				if (responseMsg.getT() != null
						&& responseMsg.getT().getDataList() != null
						&& responseMsg.getT().getDataList().size() > 0) {
					List<ArrangeHomeWork> mHomeWorks = responseMsg.getT()
							.getDataList();
					adapter.addData(mHomeWorks);
				} else {
					if (page == 1) {
						ToastUtils.showToast(getActivity(), "抱歉,暂无数据!");
					} else {
						ToastUtils.showToast(getActivity(), "抱歉,暂无更多数据!");
					}
				}
			} else {
				// Stepping back means the next pull retries the failed page.
				if (page > 1) {
					page -= 1;
				}
				ToastUtils.showToast(getActivity(), "出现异常,获取数据失败!");
			}
			// 刷新界面
			if (needRefresh) {
				// The broadcast carries position 1, so this fragment's own receiver (position 0)
				// and the reviewed list's receiver (position 2) ignore it. It is sent after
				// success and failure alike, as long as needRefresh stays true.
				Intent intent = new Intent();
				intent.putExtra("searchName", searchName);
				intent.putExtra("position", 1);
				intent.setAction("com.homework.broadcast");
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull appends the next page and never reloads from page 1.
		page += 1;
		presenter.getHomeworkResult(type, page, searchName);
	}

	@Override
	protected void fetchData() {
		showLoading();
		presenter.getHomeworkResult(type, page, searchName);
	}

	/**
	 * 未提交
	 */
	class NotSubmitAdapter extends BaseListAdapter<ArrangeHomeWork> {
		final HomeWorkNotSubmitFragment fragment = HomeWorkNotSubmitFragment.this;
		final Context activity = getActivity();

		public NotSubmitAdapter(Context mcontext, int layoutItemId,
				List<ArrangeHomeWork> mAllData) {
			super(mcontext, layoutItemId, mAllData);
		}

		/**
		 * Fills in title, group name, nickname and time. The answer button's listener gets this
		 * adapter and the row's item.
		 */
		@Override
		public void convert(int position, ViewHolder viewHolder,
				final ArrangeHomeWork mHomeWork) {
			viewHolder.setText(R.id.tv_homework_name, mHomeWork.getTitle());// 课程(表)名
			viewHolder.setText(R.id.tv_course_name, mHomeWork.getName());// 课程组名
			viewHolder.setText(R.id.tv_man, mHomeWork.getPetname());// 学员昵称
			viewHolder.setText(R.id.tv_time, mHomeWork.getCreateTime());// 提交时间
			((Button) viewHolder.getView(R.id.btn_answer))
					.setOnClickListener(new NotSubmitClickListener(this,
							mHomeWork));
		}
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// 接受广播消息
			position = arg1.getExtras().getInt("position");
			searchName = arg1.getExtras().getString("searchName");
			// Only position 0 reloads this list. Other positions still replace searchName, which
			// later pulls then use.
			if (position == 0) {
				if (adapter != null) {
					adapter.clearData();
				}
				showLoading();
				page = 1;
				presenter.getHomeworkResult(type, page, searchName);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1111 with result 400 or 100 starts a reload. Every other combination
		// clears needRefresh, so later results stop broadcasting.
		switch (requestCode) {
		case 1111:
			// 刷新数据
			if (resultCode == 400 || resultCode == 100) {
				if (adapter != null) {
					adapter.clearData();
				}
				showLoading();
				page = 1;
				// Set before the request so the result of this reload sends the broadcast. It
				// stays true for later pulls until another activity result arrives.
				needRefresh = true;
				presenter.getHomeworkResult(type, page, searchName);
			}else{
				needRefresh = false;
			}
			break;
		default:
			needRefresh = false;
			break;
		}
	}
}
