/*
 * Shows a paged list of student report records. The title and record type come from the launching
 * intent. initView sends the request for page 1, and each pull asks for the next page with the
 * same type. onResult adds every successful page to StudentReportAdapter. Each row shows a lesson
 * name and a time, and its click is handled by EvaluationClickListener.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StudentReportRecord;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluationRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback  {
	@ViewInject(R.id.tv_title)TextView titleView;
	@ViewInject(R.id.lv_content) private PullToRefreshListView pullListView;
	ListView listView;
	private ApiClient requester;
	private StudentReportAdapter adapter;
	private String title;
	/**
	 * Page number of the last request. It goes up before each pull request and comes back down
	 * when a request fails.
	 */
	private int pageNumber = 1;
	private List<StudentReportRecord> records = new ArrayList<StudentReportRecord>();
	/**
	 * Read from the intent extra "type", with 0 as the default, and sent with every request.
	 */
	int type = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eva_record);
		ViewUtils.inject(this);
		initView();
	}
	
	private void initView() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		type  = intent.getIntExtra("type", 0);
		titleView.setText(title);
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);
		pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		requester = new ApiClient(this);
		requester.setCallback(this);
		adapter = new StudentReportAdapter(context, records);
		listView.setAdapter(adapter);
		// The first load always starts at page 1 and shows the loading indicator; later pages load
		// without it.
		pageNumber = 1;
		showLoading();
		requester.getRecentPerformance(pageNumber,type);
		
	}

	@OnClick({R.id.iv_back})
	public void viewOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();

			break;
		default:
			break;
		}

	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			pageNumber++;
			requester.getRecentPerformance(pageNumber,type);
		
	}
	
	@Override
	public void onResult(String tag, Object result, boolean isSuccess) {
		// Both indicators are closed before the tag check, so they end on every response.
		pullListView.onRefreshComplete();
		dismissLoading();
		// endsWith matches when the request's template URL ends with the given tag. An identical
		// tag therefore matches, and so does any tag that is a suffix of it.
		if ("http://client.example/ws/user.do?action=getRecentPerformance&pageNumber={pageNumber}&type={type}".endsWith(tag)) {
			if (isSuccess) {
				ResponseMsg rsp = (ResponseMsg) result;
				PageBean pageBean = (PageBean)rsp.getT();
				if (pageBean.getDataList()!=null) {
				// The records field is replaced by this page's list, which is then added to the
				// adapter. A page with no data list adds nothing and leaves the page number where
				// it is.
				records = pageBean.getDataList();
				adapter.addAll(records);
				}
			
			} else {
				// The decrement happens on any failure. A failed first load leaves pageNumber at
				// 0, so the next pull sends 1 again: 1 fails, becomes 0, and the pull raises it
				// back to 1.
				pageNumber--;
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
		}
		}
	}
	
	class StudentReportAdapter extends CommonAdapter<StudentReportRecord>{
		final EvaluationRecordActivity outer = EvaluationRecordActivity.this;

		public StudentReportAdapter(Context context, List<StudentReportRecord> records) {
			super(context, R.layout.item_eva_report, records);
			
		}

		@Override
		public void bindView(CommonViewHolder holder, final StudentReportRecord model) {
			
			// An empty name or time clears that view's text.
			if (!TextUtils.isEmpty(model.getCommnonLessonName())) {
				holder.setText2(R.id.tv_name, model.getCommnonLessonName());
			} else {
				holder.setText2(R.id.tv_name, "");
			}

			if (!TextUtils.isEmpty(model.getCreateTime())) {
               holder.setText2(R.id.tv_time, model.getCreateTime());
			} else {
				holder.setText2(R.id.tv_time, "");
			}
			
			// The listener receives this adapter and the bound record.
			holder.getRootView().setOnClickListener(new EvaluationClickListener(this, model));
			
		}
		
	}

}
