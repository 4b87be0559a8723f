/*
 * Shows a paged list of organization notices and lets the user pull at the bottom to load more.
 * onCreate binds the pull-to-refresh list to the adapter, registers the activity as the ApiClient
 * listener and asks for page 1. Each pull requests the next page while pageNumber is below
 * pageCount. onResult replaces the shared notices list on page 1 and appends to it on later pages,
 * and the adapter reads that list by position. Coming back with request code 1111 reloads from
 * page 1 and scrolls to clickedPosition.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构通知列表：分页加载，上拉加载下一页，点击进入通知详情
 */
public class OrgNoticeActivity extends BaseActivity implements ResultCallback,
		PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.lv_content)
	PullToRefreshListView refreshListView;

	ListView listView;

	AnnunciateAdapter adapter;

	/**
	 * onResult fills this list and the adapter reads it by position. It is cleared only when page
	 * 1 arrives, so later pages are appended after the rows already shown.
	 */
	List<ArrangeHomeWork> notices = new ArrayList<ArrangeHomeWork>();

	ApiClient presenter;

	/**
	 * The page most recently requested, starting at 1. onResult checks it to decide whether to
	 * replace the list or append to it.
	 */
	int pageNumber = 1;

	/**
	 * Total page count from the last successful reply. It starts at 1, so a pull before the first
	 * reply asks for nothing more.
	 */
	int pageCount = 1;

	/** 最近点开的通知所在行，从详情返回后列表回到这一行 */
	int clickedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_org_notice);
		ViewUtils.inject(this);

		titleView.setText(getResources().getString(R.string.org_notice_title));
		listView = refreshListView.getRefreshableView();
		adapter = new AnnunciateAdapter(this);
		listView.setAdapter(adapter);
		// Only a pull from the bottom fires onRefresh, so the gesture always means load the next
		// page, never reload.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshListView.setOnRefreshListener(this);

		presenter = new ApiClient(this);
		presenter.addListener(this);
		loadFirstPage();
	}

	/**
	 * Resetting to 1 makes the coming reply clear the list instead of appending to it.
	 */
	private void loadFirstPage() {
		pageNumber = 1;
		showLoading();
		presenter.getOrganizationAnnunciate(pageNumber);
	}

	@OnClick(R.id.btn_left)
	public void onBackClick(View view) {
		finish();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: with pageCount 3 and pageNumber 2, page 3 is requested. At pageNumber 3 the
		// indicator stops at once and a no-more toast appears.
		if (pageNumber < pageCount) {
			pageNumber++;
			presenter.getOrganizationAnnunciate(pageNumber);
		} else {
			refreshListView.onRefreshComplete();
			ToastUtils.showToast(this, getResources().getString(R.string.org_notice_no_more));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String url, Object result, boolean success) {
		dismissLoading();
		if ("http://client.example/ws/user.do?action=getOrganizationAnnunciate&pageNumber={pageNumber}".equals(url)) {
			// Stopped on success and failure alike, so the pull indicator never keeps spinning.
			refreshListView.onRefreshComplete();
			ResponseMsg<PageBean<ArrangeHomeWork>> msg = (ResponseMsg<PageBean<ArrangeHomeWork>>) result;
			if (success && msg != null && msg.getT() != null) {
				PageBean<ArrangeHomeWork> page = msg.getT();
				pageCount = page.getPageCount();
				if (pageNumber == 1) {
					notices.clear();
				}
				if (page.getDataList() != null) {
					notices.addAll(page.getDataList());
				}
				adapter.notifyDataSetChanged();
				// The row is restored only after a full reload, and only if it still exists in the
				// new list. A shorter list therefore never gets an out-of-range selection.
				if (pageNumber == 1 && clickedPosition < notices.size()) {
					listView.setSelection(clickedPosition);
				}
				if (notices.isEmpty()) {
					ToastUtils.showToast(this, getResources().getString(R.string.org_notice_empty));
				}
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1111) {
			// 从通知详情返回：重新加载，列表停在点开的那一行
			loadFirstPage();
		}
	}

	class AnnunciateAdapter extends BaseAdapter {

		final OrgNoticeActivity activity;

		AnnunciateAdapter(OrgNoticeActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return notices.size();
		}

		@Override
		public Object getItem(int position) {
			return notices.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids shift when the list is reloaded.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NoticeViewHolder holder;
			// A row is inflated and its views are looked up only when no recycled row is given.
			// The views are then kept in the tag holder for reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.item_org_notice, null);
				holder = new NoticeViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			} else {
				holder = (NoticeViewHolder) convertView.getTag();
			}
			ArrangeHomeWork work = notices.get(position);
			holder.titleView.setText(work.getTitle());
			holder.nameView.setText(work.getName());
			holder.timeView.setText(work.getCreateTime());
			// A new listener is attached on every bind, because a recycled row may now show a
			// different notice at a different position.
			convertView.setOnClickListener(new HomeWorkClickListener(this, position, work));
			return convertView;
		}
	}

	static class NoticeViewHolder {
		TextView titleView;
		TextView nameView;
		TextView timeView;
	}
}
