/*
 * Shows the parent's course comments page by page in a pull-to-refresh list. The first page is
 * loaded only once the view exists and the page is visible to the user. viewCreated, dataLoaded
 * and loading together gate that first load, and onDestroyView resets them so a rebuilt view loads
 * again. Each pull asks for the next page. onResult appends a successful page to comments, the
 * list the adapter reads, and on failure steps pageNumber back so the next pull retries that page.
 */
package com.dordelix.best_learn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程——家庭自评：家长给孩子写过的课程评价，按页加载
 */
public class OrgCourseFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	private ApiClient apiClient;
	private CommentAdapter adapter;
	private List<CourseCommentData> comments = new ArrayList<CourseCommentData>();
	private int pageNumber = 1;
	private boolean viewCreated = false;
	private boolean dataLoaded = false;
	/** True while the first-page request has not yet answered. */
	private boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_market_course, null);
		ViewUtils.inject(this, view);
		ListView listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		// The labels are set for both pull ends; onRefresh does not tell the two ends apart and
		// always asks for the next page.
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		adapter = new CommentAdapter(getActivity());
		listView.setAdapter(adapter);
		apiClient = new ApiClient(getActivity());
		apiClient.addListener(this);
		// This is set before loadIfNeeded, which can also run from setUserVisibleHint before the
		// view and apiClient exist.
		viewCreated = true;
		loadIfNeeded();
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before onCreateView; loadIfNeeded then does nothing until viewCreated
		// is true.
		loadIfNeeded();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
		dataLoaded = false;
		loading = false;
	}

	/** 视图已建且页面可见时只加载一次 */
	private void loadIfNeeded() {
		// The loading flag stops a second request when visibility changes again before the first
		// answer arrives. A failed first page leaves dataLoaded false, so the page is requested
		// again the next time it becomes visible.
		if (viewCreated && getUserVisibleHint() && !dataLoaded && !loading) {
			pageNumber = 1;
			comments.clear();
			adapter.notifyDataSetChanged();
			showLoading();
			loading = true;
			apiClient.loadCourseCommentsByParent(pageNumber);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNumber++;
		apiClient.loadCourseCommentsByParent(pageNumber);
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// Loading and the pull indicator are ended for every result, including those of other
		// requests, before the action is checked.
		hideLoading();
		refreshListView.onRefreshComplete();
		if ("http://client.example/ws/trainLesson.do?action=getCourseCommentDataByParent&pageNumber={pageNumber}".equals(action)) {
			loading = false;
			if (success) {
				dataLoaded = true;
				PageBean<CourseCommentData> page = (PageBean<CourseCommentData>) result;
				if (page != null && page.getDataList() != null && !page.getDataList().isEmpty()) {
					comments.addAll(page.getDataList());
					adapter.notifyDataSetChanged();
				} else if (pageNumber == 1) {
					ToastUtils.showToast(getActivity(), "抱歉,暂无数据!");
				} else {
					ToastUtils.showToast(getActivity(), "抱歉,已经没有更多数据了!");
				}
			} else {
				// Stepping back keeps the next pull on the failed page. For example, a failed page
				// 3 leaves pageNumber 2, so the next pull asks for 3 again. Page 1 is never
				// lowered to 0.
				if (pageNumber > 1) {
					pageNumber--;
				}
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	class CommentAdapter extends BaseAdapter {
		Context context;

		CommentAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and fills it from the current item, so no state
			// carries over between positions.
			View v = View.inflate(context, R.layout.item_course_by_teacher_comment, null);
			((LinearLayout) v.findViewById(R.id.ll_btn)).setVisibility(View.GONE);
			((LinearLayout) v.findViewById(R.id.ll_btn111)).setVisibility(View.VISIBLE);
			((LinearLayout) v.findViewById(R.id.ll_elements_form)).setVisibility(View.GONE);
			((LinearLayout) v.findViewById(R.id.ll_comment)).setVisibility(View.GONE);
			TextView nameView = (TextView) v.findViewById(R.id.tv_course_name);
			TextView timeView = (TextView) v.findViewById(R.id.tv_course_time);
			TextView checkView = (TextView) v.findViewById(R.id.tv_check_comment);
			final ImageView redCircle = (ImageView) v.findViewById(R.id.iv_redcircle);
			final CourseCommentData data = comments.get(position);
			// The red dot marks an unread comment (isRead 0); any other value hides it.
			redCircle.setVisibility(data.getIsRead() == 0 ? View.VISIBLE : View.GONE);
			nameView.setText(context.getResources().getString(R.string.str_course_name_comment) + data.getLessonName());
			timeView.setText(context.getResources().getString(R.string.str_course_comment_time) + data.getCreateTime());
			checkView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					redCircle.setVisibility(View.GONE);
					// The detail screen gets the isRead value from before the click. Only after
					// that is the item marked read, so a redrawn row keeps the dot hidden.
					NavigationUtils.openNightCourseCommentForParents(context, true, data.getId(),
							data.getLessonName(), data.getIsRead(), false);
					data.setIsRead(1);
				}
			});
			return v;
		}
	}
}
