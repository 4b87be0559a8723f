/*
 * Lists, page by page, the homework records for one knowledge point within one lesson, showing
 * each record's title, score and count. The title, lessonId and knowledgeId come from the intent
 * sent by ErrorCenterActivity, and missing ids default to 0. loadData requests the first page,
 * each pull asks for the next one, and onResult appends the rows or rolls the page back on
 * failure. Row taps are handled by an AssignmentClickListener built with the adapter and the item.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.course_market.BaseCodeActivity;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ErrorKnowledgeActivity extends BaseCodeActivity implements View.OnClickListener
{
	int lessonId;
	/**
	 * Sent with lessonId on every page request, so both must be read from the intent before the
	 * first request in loadData.
	 */
	int knowledgeId;
	HomeWorkAdapter adapter;

	@Override
	public void onResult(String tag, Object obj, boolean isSuccess) 
	{
		refreshListView.onRefreshComplete();
		dismissLoading();
		// Only the homework-list URL is handled; any other reply gets the generic failure toast.
		if ("http://client.example/ws/user.do?action=getHomeWorkList&lessonId={lessonId}&pageNumber={pageNumber}&knowledgeId={knowledgeId}".equals(tag)) {
			if (isSuccess) {
				ResponseMsg response = (ResponseMsg) obj;
				if (response.getT() != null && ((PageBean) response.getT()).getDataList() != null
						&& ((PageBean) response.getT()).getDataList().size() > 0) {
					adapter.addData(((PageBean) response.getT()).getDataList());
				}
			} else {
				if (pageIndex == 1) {
					ToastUtils.showToast(this, "抱歉,暂无数据!");
				} else {
					ToastUtils.showToast(this, "抱歉,暂无更多数据!");
				}
				// Undoes the counter step from onRefresh so that the page which failed is
				// requested again on the next pull.
				pageIndex--;
			}
		} else {
			ToastUtils.showToast(this, "出现异常,获取数据失败!");
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		// Lesson and knowledge ids stay fixed here, so only the page number changes between
		// requests.
		pageIndex++;
		requester.getHomeWorkList(lessonId, knowledgeId, pageIndex);
	}

	@Override
	public void loadData() 
	{
		String title = getIntent().getStringExtra("title");
		lessonId = getIntent().getIntExtra("lessonId", 0);
		// Read as ints with a default of 0, matching the int extras put by ErrorCenterActivity.
		knowledgeId = getIntent().getIntExtra("knowledgeId",0);
		
		titleView.setText(title);
		
		showLoading();
		requester.getHomeWorkList(lessonId, knowledgeId, pageIndex);
		List<ArrangeHomeWork> checkShareList = new ArrayList<ArrangeHomeWork>();
		adapter = new HomeWorkAdapter(this, R.layout.item_error_knowledge, checkShareList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		default:
			break;
		}
	}

	class HomeWorkAdapter extends BaseListAdapter<ArrangeHomeWork> 
	{
		final ErrorKnowledgeActivity activity = ErrorKnowledgeActivity.this;
		
		public HomeWorkAdapter(Context context, int layoutId, List<ArrangeHomeWork> dataSource) 
		{
			super(context, layoutId, dataSource);
		}

		@Override
		public void convert(int position, ViewHolder helper, ArrangeHomeWork item) 
		{
			helper.setText3(R.id.tv_knowledge_name, item.getTitle());
			// The score line shows getScore and the second line shows getCount, each after its
			// label.
			helper.setText3(R.id.tv_error_num, "我的得分:"+item.getScore());
			helper.setText3(R.id.tv_error_rate, "平均分:"+item.getCount());
			// Uses the top-level AssignmentClickListener in this package, which takes the adapter
			// and the item, rather than the nested class of the same name.
			helper.getConvertView().setOnClickListener(new com.dordelix.best_learn.ui.AssignmentClickListener(this, item));
		}
		
		class AssignmentClickListener implements View.OnClickListener
		{
			ArrangeHomeWork homeWork;

			public AssignmentClickListener(ArrangeHomeWork item) 
			{
				this.homeWork = item;
			}
			
			@Override
			public void onClick(View v) 
			{
			}
		}
	}
	
}
