/*
 * Shows a paged list of exam papers whose type and title come from the "type" and "title" intent
 * extras. initViews requests page 1 and attaches an adapter over examPapers. Each pull requests
 * the next page, and onResult appends successful pages or steps the page number back on failure. A
 * result for request code 11111 clears the adapter and reloads from page 1.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.ExamPaperAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ExamPaper;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷列表展示
 * 
 */
public class SanHaoJingSaiListActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	ListView listView;
	private TextView titleView;
	private ImageButton backButton;

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	private ApiClient webService;
	private ExamPaperAdapter adapter;
	int pageNumber = 1;

	List<ExamPaper> examPapers = new ArrayList<ExamPaper>();

	/**
	 * 试卷类型
	 */
	int paperType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pulltorefreshlistview_content_title);
		ViewUtils.inject(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);
		// Without a "type" extra, -1 is used and sent as the string "-1".
		paperType = getIntent().getIntExtra("type", -1);
		String title = getIntent().getStringExtra("title");
		titleView.setText(title);
		initViews();
	}

	private void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

		/* 上接口 */
		webService = new ApiClient(this);
		webService.addListener(this);// 添加接口后台返回监听器
		showLoading();
		pageNumber = 1;
		// Type and page are both sent as strings. For example, type 2 on the first page sends "2"
		// and "1".
		webService.getExamPaperList(paperType + "", pageNumber + "");
		adapter = new ExamPaperAdapter(this, examPapers, paperType);
		listView.setAdapter(adapter);
		// Item taps go to an ExamPaperItemClickListener bound to this activity.
		listView.setOnItemClickListener(new ExamPaperItemClickListener(this));
	}

	// OnClickListener
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		showLoading();
		// A pull in either direction moves forward one page and shows the loading view, which
		// onResult hides again.
		pageNumber++;
		webService.getExamPaperList(paperType + "", pageNumber + "");

	}

	@Override
	public void onResult(String cmd, Object obj, boolean successful) {
		refreshListView.onRefreshComplete();
		dismissLoading();
		// endsWith matches when cmd is the full template or a trailing part of it.
		if ("http://client.example/ws/bbsws.do?action=getExamPaperList&ptype={ptype}&pageNumber={pageNumber}"
				.endsWith(cmd)) {
			if (successful) {
				PageBean pageBean = (PageBean) obj;
				// getDataList() must not be null here. An empty page shows the no-data tip.
				if (pageBean != null && pageBean.getDataList().size() > 0) {
					List<ExamPaper> tempList = pageBean.getDataList();
					adapter.appendPapers(tempList);
				} else {
					ToastUtils.showToast(getContext(), getResources().getString(
							R.string.tip_none_data));
				}
			} else {
				// A failed request steps the counter back so the next pull asks for the same page
				// again. For example, if page 3 fails the counter returns to 2, and the next pull
				// asks for 3 again. Page 1 is never decremented.
				if (pageNumber > 1)
					pageNumber--;
				ToastUtils
						.showToast(getContext(), getResources().getString(
								R.string.tip_get_data_failure));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// This code triggers the reload whatever resultCode or data came back.
		case 11111:
			showLoading();
			// 刷新试卷列表
			pageNumber = 1;
			// Clearing first means page 1 replaces the list instead of being appended after the
			// old rows.
			if (adapter != null)
				adapter.clear();
			webService.getExamPaperList(paperType + "", pageNumber + "");
			break;
		}
	}
}
