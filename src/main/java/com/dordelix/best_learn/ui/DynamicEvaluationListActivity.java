/*
 * Pages through the dynamic evaluation records. The first page is requested in onCreate, and each
 * pull, from either end, requests the next page and appends it to the adapter. The activity
 * registers itself with ApiClient and handles only callbacks for this list's address. An empty or
 * failed page rolls the page counter back, so the next pull asks for the same page again.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.CommonAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.DynamicEvaluationRecord;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史评价：动态评价记录列表，上下拉加载下一页
 */
public class DynamicEvaluationListActivity extends BaseActivity implements ResultCallback,
		PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.lv_content)
	PullToRefreshListView refreshListView;

	ApiClient requester;
	RecordAdapter adapter;
	/**
	 * Page of the most recent request. It only goes up in onRefresh and only comes down after an
	 * empty or failed result.
	 */
	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_record);
		ViewUtils.inject(this);
		titleView.setText(getResources().getString(R.string.title_evaluation_history_list));
		ListView listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		// Both ends get the same label because both pull directions load the next page; nothing
		// resets the list to page 1.
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		adapter = new RecordAdapter(this, new ArrayList<DynamicEvaluationRecord>());
		listView.setAdapter(adapter);
		requester = new ApiClient(this);
		requester.addListener(this);
		showLoading();
		// The loading indicator shown here is dismissed in onResult once this request's callback
		// arrives.
		requester.getDynamicEvaluationRecord(pageNumber);
	}

	@OnClick({ R.id.btn_left })
	public void viewOnClick(View view) {
		finish();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The counter is raised before the request. Example: on page 1, a pull asks for page 2.
		pageNumber++;
		requester.getDynamicEvaluationRecord(pageNumber);
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// Callbacks for any other address are ignored, including the loading and refresh state.
		if ("http://client.example/ws/evaluation.do?action=getDynamicEvaluationRecord&pageNumber={pageNumber}".equals(url)) {
			dismissLoading();
			// Stops the pull indicator whether the page succeeded or not.
			refreshListView.onRefreshComplete();
			@SuppressWarnings("unchecked")
			ResponseMsg<PageBean<DynamicEvaluationRecord>> msg = (ResponseMsg<PageBean<DynamicEvaluationRecord>>) result;
			// Success needs the call to succeed, a non-null message and code 1000. Anything else
			// counts as failure.
			if (success && msg != null && msg.getCode() == 1000) {
				List<DynamicEvaluationRecord> list = msg.getT() == null ? null : msg.getT().getDataList();
				if (list != null && !list.isEmpty()) {
					adapter.addAll(list);
				} else {
					// Example: page 3 comes back empty, the counter drops to 2, and the next pull
					// asks for 3 again. The value never falls below 1.
					pageNumber = pageNumber > 1 ? pageNumber - 1 : 1;
					ToastUtils.showToast(this, getResources().getString(R.string.tip_none_more_data));
				}
			} else {
				pageNumber = pageNumber > 1 ? pageNumber - 1 : 1;
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	class RecordAdapter extends CommonAdapter<DynamicEvaluationRecord> {

		RecordAdapter(Context context, List<DynamicEvaluationRecord> list) {
			super(context, R.layout.item_course_comment_title, list);
		}

		@Override
		public void bindView(CommonViewHolder holder, DynamicEvaluationRecord item) {
			// Each row shows the record's title and creation time, using the same item layout as
			// the course comment lists.
			holder.setText2(R.id.tv_comment_lesson_name, item.getTitle());
			holder.setText2(R.id.tv_comment_create_time, item.getCreateTime());
		}
	}
}
