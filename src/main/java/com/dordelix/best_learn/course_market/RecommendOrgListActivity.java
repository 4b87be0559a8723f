/*
 * Shows recommendations for the device's stored location in three lists: one built from the
 * strings returned by getErrorKnowledges(), one from getFavouriteFuns(), and one of organizations.
 * onCreate sets the retry listener and calls loadContent. When the network is available,
 * loadContent shows the content layout and requestOrgs sends the request with the application's
 * longitude and latitude. When it is not, the status view shows the no-network state instead.
 * onResult fills the lists on success, or switches the status view to its empty or error state and
 * sets the retry listener again.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.RecommendOrgs;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class RecommendOrgListActivity extends BaseActivity implements
		ResultCallback {

	private static final String TAG = RecommendOrgListActivity.class
			.getSimpleName();

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.main_multiplestatusview)
	MultipleStatusView statusView;
	@ViewInject(R.id.rl_recommend_org_list)
	RelativeLayout contentLayout;

	@ViewInject(R.id.mlv_result1)
	private ListView errorListView;
	@ViewInject(R.id.mlv_result2)
	private ListView favouriteListView;
	@ViewInject(R.id.mlv_result3)
	private ListView orgListView;

	// 经纬度
	private double longitude;
	private double latitude;

	// 网络请求对象
	ApiClient webService = null;
	/**
	 * The same list object is handed to OrgAdapter, so addItems appends into this field's list.
	 */
	List<OrganizationInfo> orgList = new ArrayList<OrganizationInfo>();
	OrgAdapter orgAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_org_list);
		ViewUtils.inject(this);
		initRetryListener();
		loadContent();
	}

	// 设置错误视图的重试事件监听
	private void initRetryListener() {
		// Retry clicks from the status view go to a RetryLoadClickListener bound to this activity.
		statusView.setOnRetryClickListener(new RetryLoadClickListener(this));
	}

	@OnClick(R.id.tv_back)
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		default:
			break;
		}
	}

	final void loadContent() {
		titleView
				.setText(getResources().getString(R.string.str_auto_recommend));
		// With no network, no request is sent: the content is hidden, a toast is shown and the
		// status view shows its no-network state.
		if (FormValidator.isNetworkAvailable(this)) {
			statusView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			requestOrgs(); // 加载视图
		} else {
			statusView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			ToastUtils.showToast(this,
					getResources().getString(R.string.tip_no_net_please_check));
			statusView.showNoNetwork();
		}
	}

	/**
	 * Each call creates a new ApiClient and a new adapter, but both adapters wrap the same
	 * orgList.
	 */
	private void requestOrgs() {
		webService = new ApiClient(context);
		webService.addListener(this);
		orgAdapter = new OrgAdapter(context, orgList);
		orgListView.setAdapter(orgAdapter);
		// The coordinates are whatever the application singleton holds when the request is made.
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		showLoading();
		webService.loadRecommendOrgs(longitude, latitude);
	}

	@Override
	public void onResult(String cmd, Object obj, boolean success) {
		dismissLoading();
		// The test is endsWith, so it matches when cmd is the full template string or a trailing
		// part of it.
		if ("http://client.example/ws/trainLesson.do?action=getRecommendOrgs&longitude={longitude}&latitude={latitude}"
				.endsWith(cmd)) {
			if (success) {
				RecommendOrgs orgs = (RecommendOrgs) obj;
				if (orgs != null) {
					showRecommendOrgs(orgs);
				} else {
					// The retry listener is set again before the empty or error state is shown.
					initRetryListener();
					statusView.showEmpty();
				}
			} else {
				initRetryListener();
				statusView.showError();
			}
		}
	}

	private void showRecommendOrgs(RecommendOrgs orgs) {
		if (orgs != null) {
			List<String> errorKnow = orgs.getErrorKnowledges();
			// A null or empty list leaves its ListView without a new adapter.
			if (errorKnow != null && errorKnow.size() != 0) {
				TextAdapter adapter = new TextAdapter(context,
						orgs.getErrorKnowledges());
				errorListView.setAdapter(adapter);
			}
			List<String> favour = orgs.getFavouriteFuns();
			if (favour != null && favour.size() != 0) {
				TextAdapter adapter = new TextAdapter(context,
						orgs.getFavouriteFuns());
				favouriteListView.setAdapter(adapter);
			}
			// Organizations are appended through orgAdapter, which therefore must have been
			// created by requestOrgs before any result arrives.
			if (orgs.getOrgs() != null && orgs.getOrgs().size() > 0) {
				List<OrganizationInfo> newList = orgs.getOrgs();
				orgAdapter.addItems(newList);
			}
		}
	}

	static class OrgAdapter extends BaseAdapter {

		Context context;
		List<OrganizationInfo> items = new ArrayList<OrganizationInfo>();

		public OrgAdapter(Context context, List<OrganizationInfo> items) {
			this.context = context;
			this.items = items;
		}

		/**
		 * Adds to the shared list and then notifies the ListView so it redraws with the new count.
		 */
		public void addItems(List<OrganizationInfo> newList) {
			items.addAll(newList);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the OrganizationInfo at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row and holder are built on every call, and convertView is not reused.
			View view = View.inflate(context, R.layout.item_course_org, null);
			OrgViewHolder holder = new OrgViewHolder();

			holder.logoView = (ImageView) view.findViewById(R.id.iv_logo);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.descView = (TextView) view.findViewById(R.id.tv_des);
			holder.distanceView = (TextView) view
					.findViewById(R.id.tv_distance);
			view.setTag(holder);

			OrganizationInfo orgInfo = items.get(position);

			if (orgInfo != null) {
				holder.titleView
						.setText(orgInfo != null ? orgInfo.getWebsiteName()
								: "");
				ImageLoader.getInstance().displayImage(orgInfo.getPicture(), holder.logoView);
				// The distance text is the result of FormatUtil.formatDouble on getKms() with "
				// km" appended.
				holder.distanceView.setText(FormatUtil
						.formatDouble(orgInfo.getKms()) + " km");
				// Tapping the row goes to an OrgDetailClickListener that holds this adapter and
				// the row's organization.
				view.setOnClickListener(new OrgDetailClickListener(this, orgInfo));
			}
			return view;
		}

		static class OrgViewHolder {
			ImageView logoView;
			TextView titleView;
			TextView descView;
			TextView distanceView;
		}
	}
	
	/**
	 * Shows each string of its list as one inflated text row, again without reusing convertView.
	 */
	static class TextAdapter extends BaseAdapter {

		Context context;
		List<String> items = new ArrayList<String>();

		public TextAdapter(Context context, List<String> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, R.layout.item_raw_text_view, null);
			TextView titleView = (TextView) view.findViewById(R.id.tv_title);
			titleView.setText(items.get(position));
			return view;
		}

	}
}
