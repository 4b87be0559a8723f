/*
 * Shows a paged list of appointments that grows by appending each page fetched from the API
 * client. initView wires the pull-to-refresh list, registers the fragment as the result listener
 * of a new ApiClient, requests page 1 with type 2 and attaches an adapter backed by an empty list.
 * Each pull raises the page counter and requests that page. onResult appends a non-empty page, or
 * steps the counter back when the request fails or returns no body. The page counter is the state
 * that onRefresh and onResult share.
 */
package com.dordelix.best_learn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Appoint;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约列表
 * 
 */
public class AppointListFragment extends BaseFragment implements
		OnRefreshListener<ListView>, ResultCallback {

	private static final String TAG = AppointListFragment.class.getSimpleName();

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullToRefreshView;
	ListView listView;
	AppointAdapter adapter;
	private ApiClient presenter;
	/**
	 * 1-based number of the last page requested; onRefresh raises it and onResult lowers it after
	 * a failure, never below 1.
	 */
	int page = 1;
	boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_card, null);
		// Injection fills the @ViewInject field from R.id.lv_content before initView looks the
		// same view up again.
		ViewUtils.inject(this, view);
		initView(view);
		return view;
	}

	private void initView(View view) {
		pullToRefreshView = (PullToRefreshListView) view
				.findViewById(R.id.lv_content);
		listView = pullToRefreshView.getRefreshableView();
		pullToRefreshView.setOnRefreshListener(this);
		presenter = new ApiClient(getActivity());
		presenter.addListener(this);
		// The first request goes out before the adapter exists, and onResult writes to the
		// adapter, so the adapter must be assigned before any result is delivered.
		presenter.getAppointList(2, page);
		List<Appoint> appoints = new ArrayList<Appoint>();
		adapter = new AppointAdapter(getActivity(), appoints);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Every pull requests the next page and appends it. Nothing here reloads from page 1; a
		// failed page is stepped back, so the next pull asks for it again.
		page += 1;
		presenter.getAppointList(2, page);
	}

	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		// Called for every result, whatever its url, so the pull indicator always stops.
		pullToRefreshView.onRefreshComplete();
		// Only the appointment-list request is handled, matched against the url template with its
		// placeholders; results for any other url are ignored.
		if ("http://client.example/ws/threeGoodElement.do?action=appointList&type={type}&pageNumber={pageNumber}"
				.equals(url)) {
			if (isSuccess) {
				ResponseMsg<PageBean<Appoint>> msg = (ResponseMsg<PageBean<Appoint>>) result;
				if (msg.getT() != null) {
					List<Appoint> appoints = msg.getT()
							.getDataList();
					if (!appoints.isEmpty()) {
						adapter.addAppoints(appoints);
					} else {
						// An empty page 1 shows nothing, while an empty later page shows a "no
						// more data" toast. The counter is not stepped back here, so after an
						// empty page 3 the next pull asks for page 4.
						if (page != 1) {
							ToastUtils.showToast(getActivity(), "抱歉,暂无更多数据!");
						}
					}
				} else {
					// A missing body shows the server's message and counts as a failure for
					// paging.
					ToastUtils.showToast(getActivity(), msg.getMsg());
					if (page > 1) {
						page--;
					}
				}
			} else {
				ToastUtils.showToast(getActivity(), "获取数据失败!");
				// Stepping back lets the next pull retry the same page: if page 3 fails, page
				// becomes 2 and the next pull requests 3 again.
				if (page > 1) {
					page--;
				}
			}
		}
	}

	/**
	 * Keeps the list instance passed to it and grows it in place; the adapter never clears it.
	 */
	class AppointAdapter extends BaseAdapter {

		Context context;
		private List<Appoint> appoints;

		public AppointAdapter(FragmentActivity activity, List<Appoint> appoints) {
			this.context = activity;
			this.appoints = appoints;
		}

		public void addAppoints(List<Appoint> newDatas) {
			appoints.addAll(newDatas);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return appoints.isEmpty() ? 0 : appoints.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses recycled rows through the ViewHolder stored in the tag. The bottom layout is
		 * hidden once, when the row is inflated, and no later step shows it again.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_wait_dispose, null);
				holder.rlBottom = (RelativeLayout) convertView
						.findViewById(R.id.rl_bottom);
				holder.tvCourse = (TextView) convertView
						.findViewById(R.id.tv_course);
				holder.tvElement = (TextView) convertView
						.findViewById(R.id.tv_element);
				holder.tvTarget = (TextView) convertView
						.findViewById(R.id.tv_target);
				holder.tvAward = (TextView) convertView
						.findViewById(R.id.tv_award);
				holder.rlBottom.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each appoint must carry a train lesson and a course comment, because both are
			// dereferenced without a check.
			Appoint appoint = appoints.get(position);
			// 课程
			String courseName = appoint.getTrainLesson().getName();
			holder.tvCourse.setText(courseName);
			// 要素
			String element = appoint.getSetCourseComment().getContent();
			holder.tvElement.setText(element);
			// 目标
			int target = appoint.getTarget();
			// A target of 3 is shown as "目标3个优".
			holder.tvTarget.setText("目标" + target + "个优");
			// 奖励
			String award = appoint.getContent();
			holder.tvAward.setText(award);
			return convertView;
		}

		class ViewHolder {
			// 底部布局
			public RelativeLayout rlBottom;
			// 课程
			public TextView tvCourse;
			// 要素
			public TextView tvElement;
			// 目标
			public TextView tvTarget;
			// 奖励
			public TextView tvAward;
		}
	}
}
