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
 * @see 未批阅Fragment
 * 
 */
public class HomeWorkNotReadFragment extends LazyLoadFragment implements
		OnRefreshListener<ListView>, ResultCallback {
	/**
	 * Shared instance handed out by getInstance.
	 */
	private static HomeWorkNotReadFragment instance = null;
	NotReadAdapter adapter;
	PullToRefreshListView pullToRefreshView;
	ListView listView;
	ApiClient presenter;
	int page = 1;
	int type = 1;
	String searchName = "";
	int position = -1;
	MyReceiver receiver;
	int remarkMode;

	/**
	 * Returns the same fragment on every call and creates it lazily under the class lock.
	 * HomeWorkNotSubmitFragment calls this when it is constructed.
	 */
	public static HomeWorkNotReadFragment getInstance() {
		if (instance == null) {
			synchronized (HomeWorkNotReadFragment.class) {
				if (instance == null) {
					instance = new HomeWorkNotReadFragment();
				}
			}
		}
		return instance;
	}

	@Override
	protected void initViews(View view) {
		// Casts the host to HomeWorkRemarkActivity, so this fragment only works inside that
		// activity.
		remarkMode = ((HomeWorkRemarkActivity) getActivity()).workId;
		// This value is sent to getHomeworkResult to select this list.
		type = 1;
		pullToRefreshView = (PullToRefreshListView) view
				.findViewById(R.id.lv_content);
		listView = pullToRefreshView.getRefreshableView();
		pullToRefreshView.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh), Mode.BOTH);
		pullToRefreshView.setOnRefreshListener(this);
		presenter = new ApiClient(getActivity());
		presenter.addListener(this);
		List<ArrangeHomeWork> notReadhomeworks = new ArrayList<ArrangeHomeWork>();
		adapter = new NotReadAdapter(getActivity(),
				R.layout.item_homework_notread, notReadhomeworks);
		listView.setAdapter(adapter);
		// Registered once per instance. onDestroy unregisters it and clears the field.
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
		// Loading and the refresh header stop for every response, whichever URL it is.
		hideLoading();
		pullToRefreshView.onRefreshComplete();
		// Matched against the unfilled template string. Other URLs are ignored.
		if ("http://client.example/ws/user.do?action=getHomeworkResult&type={type}&pageNumber={pageNumber}&searchName={searchName}"
				.equals(url)) {
			if (isSuccess) {
				// loaded is set only on a successful response for this URL.
				loaded = true;
				ResponseMsg<PageBean<ArrangeHomeWork>> responseMsg = (ResponseMsg<PageBean<ArrangeHomeWork>>) result;
				if (responseMsg.getT() != null
						&& responseMsg.getT().getDataList() != null
						&& responseMsg.getT().getDataList().size() > 0) {
					List<ArrangeHomeWork> mHomeWorks = responseMsg.getT()
							.getDataList();
					// Rows are appended. They are cleared only by a broadcast for this list.
					adapter.addData(mHomeWorks);
				} else {
					// page was already incremented by the pull, so after an empty later page it
					// stays past the end.
					if (page == 1) {
						ToastUtils.showToast(getActivity(), "抱歉,暂无数据!");
					} else {
						ToastUtils.showToast(getActivity(), "抱歉,暂无更多数据!");
					}
				}
			} else {
				if (page > 1) {
					page -= 1;
				}
				ToastUtils.showToast(getActivity(), "出现异常,获取数据失败!");
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Either pull direction requests the next page.
		page += 1;
		presenter.getHomeworkResult(type, page, searchName);
	}

	@Override
	protected void fetchData() {
		showLoading();
		presenter.getHomeworkResult(type, page, searchName);
	}

	/**
	 * 未批阅
	 */
	class NotReadAdapter extends BaseListAdapter<ArrangeHomeWork> {
		final HomeWorkNotReadFragment fragment = HomeWorkNotReadFragment.this;
		final Context activity = getActivity();

		public NotReadAdapter(Context mcontext, int layoutItemId,
				List<ArrangeHomeWork> mAllData) {
			super(mcontext, layoutItemId, mAllData);
		}

		@Override
		public void convert(int position, ViewHolder viewHolder,
				final ArrangeHomeWork mHomeWork) {
			viewHolder.setText(R.id.tv_homework_name, mHomeWork.getTitle());//课程(表)名
			viewHolder.setText(R.id.tv_course_name, mHomeWork.getName());//课程组名
			viewHolder.setText(R.id.tv_man, mHomeWork.getPetname());//学员昵称
			viewHolder.setText(R.id.tv_time, mHomeWork.getCreateTime());//提交时间
			viewHolder.setText(R.id.tv_score, "得分:" + mHomeWork.getScore());//得分
			((LinearLayout) viewHolder.getView(R.id.ll_notread))
					.setOnClickListener(new NotReadClickListener(this,mHomeWork));

		}
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// 接受广播消息
			position = arg1.getExtras().getInt("position");
			// searchName is overwritten by every broadcast, even ones meant for other lists.
			searchName = arg1.getExtras().getString("searchName");
			// Position 1 reloads this list. HomeWorkNotSubmitFragment sends position 1 after its
			// own reload.
			if (position == 1) {
				if (adapter != null)
				{
					adapter.clearData();
				}
				showLoading();
				page = 1;
				presenter.getHomeworkResult(type, page, searchName);
			}
		}
	}
}
