/*
 * Shows a pull-to-refresh list of appointments that loads page by page through ApiClient, with
 * this fragment receiving the results of both list loads and status changes. initView wires the
 * list, registers the callback, asks for page 1 of type 1, and then sets an empty adapter; later
 * pages arrive through onResult and are appended. onResult tells the two requests apart by
 * comparing the action string with two request templates. A status change answered with code 1000
 * empties the adapter and reloads from page 1. Each row has agree and refuse buttons whose
 * listeners get this adapter and that row's appoint.
 */
package com.dordelix.best_learn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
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
 * 预约列表Fragment
 */
public class AppointListFragment3 extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	private static final String TAG = AppointListFragment3.class.getSimpleName();
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;
	ListView listView;
	AppointAdapter adapter;

	ApiClient requestHelper;
	/**
	 * Starts at 1; each pull increments it, a failed page steps it back, and a successful status
	 * change resets it to 1.
	 */
	int page = 1;
	boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with a null root, and ViewUtils.inject then fills the @ViewInject field from
		// the new view.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.activity_card, null);
		ViewUtils.inject(this, view);
		initView(view);
		return view;
	}

	private void initView(View view) {
		// Looks up the same id that the injection already filled, so refreshListView is set even
		// if injection misses it.
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_content);
		refreshListView.setOnRefreshListener(this);
		listView = refreshListView.getRefreshableView();
		requestHelper = new ApiClient(getActivity());
		requestHelper.setCallback(this);
		// The first request always uses type 1, as every later call in this class does, with page
		// still at 1.
		requestHelper.getAppointList(1, page);
		List<Appoint> appoints = new ArrayList<Appoint>();
		adapter = new AppointAdapter(getActivity(), appoints);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull in either direction asks for the next page, and its rows are appended, never
		// replaced.
		page++;
		requestHelper.getAppointList(1, page);
	}

	@Override
	public void onResult(String action, Object responseObj, boolean success) {
		// The refresh indicator is stopped for every result, including status changes and
		// failures.
		refreshListView.onRefreshComplete();
		if("http://client.example/ws/threeGoodElement.do?action=appointList&type={type}&pageNumber={pageNumber}".equals(action)) {
			if (success) {
				ResponseMsg response = (ResponseMsg) responseObj;
				if(response.getT() != null) {
					// An empty page is silent on page 1 and shows a no-more-data toast on later
					// pages; page is not stepped back, so if page 3 is empty the next pull asks
					// for 4.
					if (!((PageBean) response.getT()).getDataList().isEmpty()) {
						adapter.addAppoints(((PageBean) response.getT()).getDataList());
					} else {
						if (page != 1) {
							ToastUtils.showToast(getActivity(), "抱歉,暂无更多数据!");
						}
					}
				} else {
					// A null payload shows the server message and steps page back, so a failed
					// page 2 returns to 1 and the next pull asks for 2 again.
					ToastUtils.showToast(getActivity(), response.getMsg());
					if (page > 1) {
						page--;
					}
				}
				
			} else {
				// A failed request steps page back in the same way but never below 1.
				ToastUtils.showToast(getActivity(), "获取数据失败!");
				if (page > 1) {
					page--;
				}
			}
		} else if("http://client.example/ws/threeGoodElement.do?action=changeAppointStatus&id={id}&status={status}".equals(action)) {
			if(success) {
				ResponseMsg response = (ResponseMsg) responseObj;
				// Only code 1000 counts as success here; any other code just shows the server
				// message.
				if(response.getCode() == 1000) {
					ToastUtils.showToast(getActivity(), response.getMsg());
					if(adapter != null) {
						// Clears before reloading so the reloaded page 1 doesn't land after the
						// old rows.
						adapter.clearAppoints();
						page = 1;
						//刷新列表
						requestHelper.getAppointList(1, page);
					}
				} else {
					ToastUtils.showToast(getActivity(), response.getMsg());
				}
			} else {
				ToastUtils.showToast(getActivity(), "操作失败!");
			}
		}
	}
	

	/**
	 * Backs the list with the mutable list passed in; addAppoints appends and clearAppoints
	 * empties it, and both notify the ListView.
	 */
	class AppointAdapter extends BaseAdapter {
		final AppointListFragment3 parent = AppointListFragment3.this;

		private Context context;
		private List<Appoint> appoints;

		public AppointAdapter(FragmentActivity context, List<Appoint> appoints) {
			this.context = context;
			this.appoints = appoints;
		}

		public void addAppoints(List<Appoint> appoints) {
			this.appoints.addAll(appoints);
			notifyDataSetChanged();
		}
		
		public void clearAppoints() {
			appoints.clear();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row once and caches its views in a ViewHolder kept in the tag, so
			// recycled rows skip findViewById.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_wait_dispose, null);
				holder.courseView = (TextView) convertView
						.findViewById(R.id.tv_course);
				holder.elementView = (TextView) convertView
						.findViewById(R.id.tv_element);
				holder.targetView = (TextView) convertView
						.findViewById(R.id.tv_target);
				holder.awardView = (TextView) convertView
						.findViewById(R.id.tv_award);
				holder.agreeButton = (Button) convertView
						.findViewById(R.id.btn_agree);
				holder.refuseButton = (Button) convertView
						.findViewById(R.id.btn_refuse);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// position must be below getCount, which is the list size, so get never runs past the
			// end.
			Appoint appoint = appoints.get(position);
			String courseName = appoint.getTrainLesson().getName();
			holder.courseView.setText(courseName);
			String element = appoint.getSetCourseComment().getContent();
			holder.elementView.setText(element);
			int target = appoint.getTarget();
			// A target of 3 shows "目标3个优".
			holder.targetView.setText("目标" + target + "个优");
			String award = appoint.getContent();
			holder.awardView.setText(award);
			// New listeners are set on every bind because a recycled row must act on the appoint
			// now shown in it, not the one it showed before.
			holder.agreeButton.setOnClickListener(new AppointAcceptClickListener(this, appoint));
			holder.refuseButton.setOnClickListener(new AppointRejectClickListener(this, appoint));
			return convertView;
		}


		/**
		 * Holds the row's views found at inflation so getView can refill them on reuse.
		 */
		class ViewHolder {
			TextView courseView;
			TextView elementView;
			TextView targetView;
			TextView awardView;
			Button agreeButton;
			Button refuseButton;
		}
	}
}
