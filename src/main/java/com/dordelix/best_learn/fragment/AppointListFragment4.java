/*
 * Shows a pull-to-refresh list of type-3 appointments, loaded page by page through ApiClient.
 * initView registers the fragment as the client's result listener, requests page 1 and attaches an
 * adapter over an empty list. Each pull raises pageNumber and asks for the next page. onResult
 * gets every API reply and stops the refresh animation. For appoint-list replies it appends the
 * page to the adapter or shows a toast, and it steps pageNumber back on failure so the next pull
 * retries the same page.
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
 * 预约课程列表Fragment
 * 
 */
public class AppointListFragment4 extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	private static final String TAG = AppointListFragment4.class.getSimpleName();
	/**
	 * ViewUtils.inject fills this field, and initView then reassigns it with findViewById. Both
	 * resolve the same lv_content view.
	 */
	@ViewInject(R.id.lv_content) private PullToRefreshListView refreshListView;
	ListView listView;
	AppointAdapter adapter;
	ApiClient dataRequester;
	/**
	 * 1-based number of the last requested page. onRefresh increments it before each request, and
	 * onResult decrements it (never below 1) when a request fails.
	 */
	int pageNumber = 1;
	boolean isLoading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_card, null);
		ViewUtils.inject(this, view);
		initView(view);
		return view;
	}

	/** 初始化视图 */
	private void initView(View view) {
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_content);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		dataRequester = new ApiClient(getActivity());
		dataRequester.addListener(this);
		// Page 1 is requested once per view creation. Every later page is requested only from
		// onRefresh.
		dataRequester.getAppointList(3, pageNumber);
		List<Appoint> appointList = new ArrayList<Appoint>();
		adapter = new AppointAdapter(getActivity(), appointList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull loads the next page and appends it rather than replacing the list. For
		// example, after pages 1 and 2 a pull requests page 3.
		pageNumber++;
		dataRequester.getAppointList(3, pageNumber);
	}

	@Override
	public void onResult(String apiName, Object result, boolean success) {
		// Runs for every reply from dataRequester, so the refresh indicator stops before the
		// endpoint is checked.
		refreshListView.onRefreshComplete();
		// apiName is compared with the appoint-list URL template, so only replies to
		// getAppointList are handled here.
		if ("http://client.example/ws/threeGoodElement.do?action=appointList&type={type}&pageNumber={pageNumber}".equals(apiName)) {
			if (success) {
				ResponseMsg res = (ResponseMsg) result;
				if (res.getT() != null) {
					// res.getT() is treated as a PageBean. An empty data list means the server has
					// no further rows for this page.
					if (!((PageBean) res.getT()).getDataList().isEmpty()) {
						adapter.addAppoints(((PageBean) res.getT()).getDataList());
					} else {
						// An empty first page stays silent and leaves the list empty. An empty
						// later page shows the no-more-data toast and leaves pageNumber advanced.
						if (pageNumber != 1) {
							ToastUtils.showToast(getActivity(), "抱歉,暂无更多数据!");
						}
					}
				} else {
					ToastUtils.showToast(getActivity(), res.getMsg());
					// Steps the page back so the next pull asks for it again. For example, a
					// failed page 3 leaves pageNumber at 2, and the next pull requests 3 again.
					if (pageNumber > 1) pageNumber--;
				}
			} else {
				ToastUtils.showToast(getActivity(), "获取数据失败!");
				if (pageNumber > 1) pageNumber--;
			}
		}
	}

	/**
	 * Adapter over a list that only grows. addAppoints appends and notifies the ListView so it
	 * redraws.
	 */
	class AppointAdapter extends BaseAdapter {
		private Context context;
		private List<Appoint> appoints;

		class AppointViewHolder {
			RelativeLayout rlBottom;
			TextView course, element, target, award;
		}

		public AppointAdapter(FragmentActivity context, List<Appoint> list) {
			this.context = context;
			appoints = list;
		}

		public void addAppoints(List<Appoint> list) {
			appoints.addAll(list);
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

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			AppointViewHolder holder;
			// A null view means there is no recycled row, so the layout is inflated and its
			// lookups are cached in a holder stored as the tag. Recycled rows reuse that holder.
			if (view == null) {
				holder = new AppointViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.item_wait_dispose, null);
				holder.rlBottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
				// The bottom bar of the item layout is hidden on every row of this list.
				holder.rlBottom.setVisibility(View.GONE);
				holder.course = (TextView) view.findViewById(R.id.tv_course);
				holder.element = (TextView) view.findViewById(R.id.tv_element);
				holder.target = (TextView) view.findViewById(R.id.tv_target);
				holder.award = (TextView) view.findViewById(R.id.tv_award);
				view.setTag(holder);
			} else {
				holder = (AppointViewHolder) view.getTag();
			}
			// Each Appoint needs a train lesson and a set-course comment, because both getters are
			// dereferenced without null checks.
			Appoint appoint = appoints.get(position);
			String courseName = appoint.getTrainLesson().getName();
			holder.course.setText(courseName);
			String elementName = appoint.getSetCourseComment().getContent();
			holder.element.setText(elementName);
			int targetCount = appoint.getTarget();
			// For example, a target of 5 shows 目标5个优.
			holder.target.setText("目标" + targetCount + "个优");
			String content = appoint.getContent();
			holder.award.setText(content);
			return view;
		}
	}
}
