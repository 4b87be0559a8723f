/*
 * Lazily loads a paged list of homework results of type 2, the reviewed ones. initViews sets up
 * the pull-to-refresh list and the ApiClient listener, and registers a local receiver for
 * "com.homework.broadcast". fetchData requests the current page behind a loading indicator. A pull
 * raises the page and appends the result. A broadcast with position 2 clears the list and reloads
 * from page 1 with the broadcast's search name. onResult sets the inherited loaded flag on
 * success, appends non-empty pages and steps the page back on failure.
 */
package com.dordelix.best_learn.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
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
 * @see 已批阅Fragment
 * 
 */
public class HomeWorkHaveReadFragment extends LazyLoadFragment implements
		OnRefreshListener<ListView>, ResultCallback {

	HaveReadAdapter adapter;
	PullToRefreshListView pullToRefreshView;
	ListView listView;
	ApiClient presenter;
	int page = 1;
	/**
	 * Type code sent with every request; initViews sets it to 2 again.
	 */
	int type = 2;
	/**
	 * Search term sent with every request. It starts empty and is replaced by every broadcast,
	 * including those meant for other positions.
	 */
	String searchName = "";
	int position = -1;
	MyReceiver receiver;
	int remarkMode;

	@Override
	protected void initViews(View view) {
		remarkMode = ((HomeWorkRemarkActivity) getActivity()).workId;
		type = 2;
		pullToRefreshView = (PullToRefreshListView) view
				.findViewById(R.id.lv_content);
		listView = pullToRefreshView.getRefreshableView();
		// Sets the release label for both pull directions; either pull goes to onRefresh, which
		// always asks for the next page.
		pullToRefreshView.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh), Mode.BOTH);
		pullToRefreshView.setOnRefreshListener(this);
		presenter = new ApiClient(getActivity());
		presenter.addListener(this);
		List<ArrangeHomeWork> notReadhomeworks = new ArrayList<ArrangeHomeWork>();
		adapter = new HaveReadAdapter(getActivity(),
				R.layout.item_homework_notread, notReadhomeworks);
		listView.setAdapter(adapter);
		// The null check keeps the receiver from being registered twice when initViews runs again
		// before onDestroy.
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
			// Clearing the field after unregistering lets a later initViews register a fresh
			// receiver.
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
				// A null body, a null list and an empty list all count as no data. The page is not
				// stepped back in that case, and the toast depends on whether this was page 1.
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
				// After a failed page 3 the counter returns to 2, so the next pull requests page 3
				// again.
				if (page > 1) {
					page -= 1;
				}
				ToastUtils.showToast(getActivity(), "出现异常,获取数据失败!");
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		page += 1;
		presenter.getHomeworkResult(type, page, searchName);
	}

	@Override
	protected void fetchData() {
		showLoading();
		presenter.getHomeworkResult(type, page, searchName);
	}

	/**
	 * 已批阅
	 */
	class HaveReadAdapter extends BaseListAdapter<ArrangeHomeWork> {
		final HomeWorkHaveReadFragment fragment = HomeWorkHaveReadFragment.this;
		final Context activity = getActivity();

		public HaveReadAdapter(Context mcontext, int layoutItemId,
				List<ArrangeHomeWork> mAllData) {
			super(mcontext, layoutItemId, mAllData);
		}

		/**
		 * Fills in title, group name, nickname, submit time and a "得分:"-prefixed score. The row
		 * container's click listener gets this adapter and the row's item.
		 */
		@Override
		public void convert(int position, ViewHolder viewHolder,
				final ArrangeHomeWork mHomeWork) {
			viewHolder.setText(R.id.tv_homework_name, mHomeWork.getTitle());//课程(表)名
			viewHolder.setText(R.id.tv_course_name, mHomeWork.getName());//课程组名
			viewHolder.setText(R.id.tv_man, mHomeWork.getPetname());//学员昵称
			viewHolder.setText(R.id.tv_time, mHomeWork.getCreateTime());//提交时间
			viewHolder.setText(R.id.tv_score, "得分:" + mHomeWork.getScore());//得分
			((LinearLayout) viewHolder.getView(R.id.ll_notread))
					.setOnClickListener(new HaveReadClickListener(this,mHomeWork));

		}
	}

	/**
	 * Every fragment registered for "com.homework.broadcast" receives each broadcast. This one
	 * reloads only for position 2, but it stores the search name every time, so its later pulls
	 * use the newest search term.
	 */
	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// 接受广播消息
			position = arg1.getExtras().getInt("position");
			searchName = arg1.getExtras().getString("searchName");
			if (position == 2) {
				if (adapter != null)
				{
					adapter.clearData();
				}
				showLoading();
				// Resetting to page 1 after clearing the adapter makes the reload start the list
				// from the top, not append to old rows.
				page = 1;
				presenter.getHomeworkResult(type, page, searchName);
			}
		}
	}
}
