/*
 * Pages through a parent's course comment titles, either the evening ones or, when midday is set,
 * the midday ones. The midday flag picks the title, the request and the address accepted in
 * onResult, so it must be set before onCreate runs. The first page loads in onCreate, each pull
 * from either end appends the next page, and a tap opens that comment's detail screen. An empty or
 * failed page rolls the page counter back, so the next pull retries it.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.adapter.CommonAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 晚间辅导课点评列表（家长查看），点击进入点评详情
 */
public class NightCourseCommentListActivity extends BaseActivity implements ResultCallback,
		PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.lv_content)
	PullToRefreshListView refreshListView;

	/** true 为午间课程点评 */
	protected boolean midday = false;
	ApiClient requester;
	CommentTitleAdapter adapter;
	/**
	 * Page of the latest request. onRefresh raises it, and an empty or failed result lowers it,
	 * with 1 as the floor.
	 */
	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_record);
		ViewUtils.inject(this);
		// onCreate reads midday here and again for the request, so a subclass must set it in its
		// constructor, as the midday subclass does.
		titleView.setText(getResources().getString(midday ? R.string.title_comment_midday : R.string.title_comment_night));
		ListView listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		adapter = new CommentTitleAdapter(this, new ArrayList<CourseCommentData>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter view rather than the adapter itself, so the
				// position is resolved the way the list view counts its rows.
				CourseCommentData data = (CourseCommentData) parent.getItemAtPosition(position);
				if (data != null) {
					// The detail screen gets the comment id, lesson name and read flag; the last
					// argument is always false here.
					NavigationUtils.openNightCourseComment(context, data.getId(), data.getLessonName(), data.getIsRead(), false);
				}
			}
		});
		requester = new ApiClient(this);
		requester.addListener(this);
		showLoading();
		// The loading indicator shown here is dismissed in onResult once this list's callback
		// arrives.
		requester.getCourseCommentTitles(pageNumber, midday);
	}

	@OnClick({ R.id.btn_left })
	public void viewOnClick(View view) {
		finish();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: after pages 1 and 2 have loaded, a pull asks for page 3 with the same midday
		// flag.
		pageNumber++;
		requester.getCourseCommentTitles(pageNumber, midday);
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// Only the address for the current mode is handled, so responses for the other list are
		// ignored.
		if ((midday ? UrlConstant.COMMENT_MIDDAY_COMMENT_LIST : UrlConstant.COMMENT_NIGHT_COMMENT_LIST).equals(url)) {
			dismissLoading();
			refreshListView.onRefreshComplete();
			@SuppressWarnings("unchecked")
			ResponseMsg<PageBean<CourseCommentData>> msg = (ResponseMsg<PageBean<CourseCommentData>>) result;
			// Code 1000 is the only success code. Failure or any other code takes the failure
			// branch.
			if (success && msg.getCode() == 1000) {
				List<CourseCommentData> list = msg.getT() == null ? null : msg.getT().getDataList();
				if (list != null && !list.isEmpty()) {
					adapter.addAll(list);
				} else {
					// The counter drops back, for example from 3 to 2, so the next pull asks for
					// page 3 again. It never goes below 1.
					pageNumber = pageNumber > 1 ? pageNumber - 1 : 1;
					ToastUtils.showToast(this, getResources().getString(R.string.tip_none_more_data));
				}
			} else {
				pageNumber = pageNumber > 1 ? pageNumber - 1 : 1;
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	class CommentTitleAdapter extends CommonAdapter<CourseCommentData> {

		CommentTitleAdapter(Context context, List<CourseCommentData> list) {
			super(context, R.layout.item_course_comment_title, list);
		}

		@Override
		public void bindView(CommonViewHolder holder, CourseCommentData item) {
			holder.setText2(R.id.tv_comment_lesson_name, item.getLessonName());
			holder.setText2(R.id.tv_comment_create_time, item.getCreateTime());
		}
	}
}
