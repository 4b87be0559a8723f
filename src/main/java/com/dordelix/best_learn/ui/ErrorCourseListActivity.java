/*
 * Lists lessons page by page with a name search, and opens a lesson's knowledge points in
 * ErrorCenterActivity when a row is tapped. loadData hides myButton, wires the search button and
 * requests the first page with the current search text. A search replaces the text, empties the
 * adapter and starts again at page 1. Pull-to-refresh requests the next page, which onResult
 * appends, and a failed page is rolled back.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.course_market.BaseSearchCodeActivity;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ErrorCourseListActivity extends BaseSearchCodeActivity implements View.OnClickListener
{
	/**
	 * Sent with every page request. Until a search is made, it keeps this initial value.
	 */
	String searchText = "";
	LessonAdapter adapter;

	@Override
	public void onResult(String tag, Object obj, boolean isSuccess) 
	{
		refreshListView.onRefreshComplete();
		dismissLoading();
		// Only the lesson-list URL is handled. Any other reply shows the generic failure toast.
		if ("http://client.example/ws/user.do?action=getLessonList&searchName={searchName}&pageNumber={pageNumber}".equals(tag)) {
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
				// Rolls back the page that failed so the next pull retries it. Page 1 failing gets
				// the no-data message, a later page the no-more-data message.
				pageIndex--;
			}
		} else {
			ToastUtils.showToast(this, "出现异常,获取数据失败!");
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		// The next page is requested with the same search text, so paging stays inside the current
		// search.
		pageIndex++;
		requester.getLessonList(searchText, pageIndex);
	}

	@Override
	public void loadData() 
	{
		searchEdit.setHint("按课程名称搜索");
		searchButton.setOnClickListener(this);
		myButton.setVisibility(View.GONE);
		showLoading();
		requester.getLessonList(searchText, pageIndex);
		List<TrainLesson> checkShareList = new ArrayList<TrainLesson>();
		adapter = new LessonAdapter(this, R.layout.item_error_course_list, checkShareList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.iv_search:
			String inputText = searchEdit.getText().toString().trim();
			// Blank or whitespace-only input shows a toast and returns, so the previous search,
			// its rows and the page counter stay as they were.
			if (TextUtils.isEmpty(inputText)) {
				ToastUtils.showToast(this, "请输入搜索内容!");
				return;
			}
			searchText = inputText;
			if (adapter != null) {
				// Old rows are cleared before the request because onResult only appends; without
				// this the new results would follow the old ones.
				adapter.clearData();
			}
			// A new search restarts paging from the first page.
			pageIndex = 1;
			showLoading();
			requester.getLessonList(searchText, pageIndex);
			break;
		default:
			break;
		}
	}

	class LessonAdapter extends BaseListAdapter<TrainLesson> 
	{
		final ErrorCourseListActivity activity = ErrorCourseListActivity.this;
		
		public LessonAdapter(Context context, int layoutId, List<TrainLesson> dataSource) 
		{
			super(context, layoutId, dataSource);
		}

		@Override
		public void convert(int position, ViewHolder helper, TrainLesson item) 
		{
			helper.setText3(R.id.tv_name, item.getName());
			helper.getConvertView().setOnClickListener(new LessonClickListener(item));
		}
		
		class LessonClickListener implements View.OnClickListener
		{
			TrainLesson lesson;

			public LessonClickListener(TrainLesson item) 
			{
				this.lesson  = item;
			}
			
			@Override
			public void onClick(View v) 
			{
				// The lesson id is sent as "lessonId", the extra ErrorCenterActivity reads with
				// getIntExtra.
				Intent lessonIntent = new Intent(mContext,ErrorCenterActivity.class);
				lessonIntent.putExtra("lessonId", lesson.getId());
				startActivity(lessonIntent);
			}
			
		}
	}
	
}
