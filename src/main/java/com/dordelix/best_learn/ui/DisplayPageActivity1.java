/*
 * Shows a list of training organisations, each with its lessons, fetched from
 * ApiClient.getTrainLesson with location values read from StarApplication. onResult appends the
 * organisations to the adapter's list and switches between the list and the no-data layout. After
 * that response, successful or not, a notice request is sent if a password came with the intent,
 * and a returned notice opens a dialog. Each row shows lessons directly when there are three or
 * fewer; with more, all are listed plus a more row, and toggleLessons collapses or expands the
 * extra rows, recording the state in the layout's tag. Closing the page opens the home screen with
 * the tab type passed in.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.IndexHomeActivity;
import com.dordelix.best_learn.pojo.Notice;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DisplayPageActivity1 extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.mlv_result)
	private ListView resultList;
	@ViewInject(R.id.ll_list)
	private LinearLayout listLayout;
	@ViewInject(R.id.ll_nodata)
	private LinearLayout noDataLayout;

	private ApiClient requester;
	private List<OrgClasses> pendingClasses;
	private double longitude = 0.0;
	private double latitude = 0.0;
	OrgClassAdapter adapter = null;
	/**
	 * Backs the adapter directly; appendData adds into this same list, so it grows with each page
	 * received.
	 */
	private List<OrgClasses> classList = new ArrayList<OrgClasses>();
	private long uid = 0;
	private String userName = "";
	private String password = "";
	/**
	 * Passed on to the home screen when the page is closed; defaults to 1 if the intent has none.
	 */
	private int tabType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_page1);
		ViewUtils.inject(this);
		loadData();
	}

	private void loadData() {
		uid = getIntent().getLongExtra("uid", 0);
		userName = getIntent().getStringExtra("userName");
		tabType = getIntent().getIntExtra("tabType", 1);
		password = getIntent().getStringExtra("currentPassword");
		requester = new ApiClient(this);
		requester.addListener(this);
		latitude = StarApplication.getInstance().longitude;
		longitude = StarApplication.getInstance().latitude;
		adapter = new OrgClassAdapter(context, classList);
		resultList.setAdapter(adapter);
		// The loading indicator stays until onResult calls dismissLoading, which it does for every
		// response.
		showLoading();
		requester.getTrainLesson(String.valueOf(latitude), String.valueOf(longitude));
	}

	@OnClick(R.id.iv_close)
	public void OnViewClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			// Home is started first and then this page finishes, so closing leads to
			// IndexHomeActivity with the saved tabType.
			openHome();
			finish();
			break;
		default:
			break;
		}
	}

	private void openHome() {
		Intent i = new Intent();
		i.setClass(DisplayPageActivity1.this, IndexHomeActivity.class);
		i.putExtra("tabType", tabType);
		startActivity(i);
	}

	@Override
	public void onResult(String urlString, Object target, boolean result) {
		dismissLoading();
		if ("http://client.example/ws/trainLesson.do?action=getTrainLesson&longitude={longitude}&latitude={latitude}".equals(urlString)) {
			if (result) {
				PageBean page = (PageBean) target;
				// A successful page with an empty data list counts as no data: a toast is shown
				// and the empty layout replaces the list.
				if (!page.getDataList().isEmpty()) {
					pendingClasses = page.getDataList();
					adapter.appendData(pendingClasses);
					listLayout.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
				} else {
					ToastUtils.showToast(this, "\u62b1\u6b49,\u6682\u65e0\u6570\u636e!");
					listLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtils.showToast(this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25!");
			}
			// Notices are chained after the lesson response in both outcomes, so this page sends
			// them only once the lesson request has answered.
			if (!TextUtils.isEmpty(password)) {
				requester.getNotices(uid, userName, password);
			}
		} else if ("http://client.example/ws/notice.do?action=getNotice&uid={uid}".equals(urlString)) {
			if (result) {
				ResponseMsg luckyStudents = (ResponseMsg) target;
				// Only a notice response with a non-null payload opens the dialog.
				if (luckyStudents.getT() != null)
					NavigationUtils.openNoticeDialog(this, (Notice) luckyStudents.getT());
			}
		}
	}

	class OrgClassAdapter extends BaseAdapter {
		final DisplayPageActivity1 activity = DisplayPageActivity1.this;
		Context context;
		List<OrgClasses> data;

		public OrgClassAdapter(Context context, List<OrgClasses> data) {
			this.context = context;
			this.data = data;
		}

		/**
		 * Adds to the list passed to the constructor and redraws, so rows already shown are kept.
		 */
		public void appendData(List<OrgClasses> list) {
			this.data.addAll(list);
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return data.size();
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
			// Every call inflates a fresh row instead of reusing convertView, so addLessonViews
			// always starts from an empty course list and lessons are not added twice.
			OrgClasses org = data.get(position);
			View itemView = View.inflate(context, R.layout.item_course_org_zhanshiye, null);
			ImageView ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
			TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
			TextView tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
			TextView tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
			LinearLayout itemOrg = (LinearLayout) itemView.findViewById(R.id.ll_item_course_org);
			itemOrg.setOnClickListener(new DisplayClassesClickListener(this, org));
			LinearLayout course_list = (LinearLayout) itemView.findViewById(R.id.ll_course_list);
			if (org != null) {
				tvTitle.setText(org.getOrgInfo().getWebsiteName());
				ImageLoader.getInstance().displayImage(org.getOrgInfo().getPicture(), ivLogo);
				tvAddress.setText(org.getOrgInfo().getAddress());
				// Distance is the organisation's kms value passed through FormatUtil.formatDouble,
				// followed by " km".
				tvDistance.setText(new StringBuilder(String.valueOf(FormatUtil.formatDouble(org.getOrgInfo().getKms()))).append(" km").toString());
				addLessonViews(org, course_list);
			}
			return itemView;
		}

		private void addLessonViews(OrgClasses org, LinearLayout course_list) {
			if (org == null || org.getLessons() == null)
				return;
			// Three or fewer lessons are all shown, each with DisplayOrgLessonClickListener, and
			// no more row is added.
			if (org.getLessons().size() <= 3) {
				int i = 0;
				for (TrainLesson lesson : org.getLessons()) {
					if (i < 3) {
						View subView = View.inflate(context, R.layout.item_course_sub_view_zhanshiye, null);
						TextView tvLessonName = (TextView) subView.findViewById(R.id.tv_course_name);
						TextView tvLessonPrice = (TextView) subView.findViewById(R.id.tv_course_price);
						TextView tvLessonDesc = (TextView) subView.findViewById(R.id.tv_course_desc);
						tvLessonName.setText(lesson.getName());
						tvLessonPrice.setText("\uffe5 " + lesson.getPrice());
						subView.setOnClickListener(new DisplayOrgLessonClickListener(this, org, lesson));
						course_list.addView(subView);
						i++;
					} else {
						break;
					}
				}
			} else {
				// More than three: every lesson gets a row with DisplayOrgLessonAltClickListener,
				// then the more row is appended and the list is collapsed at once.
				int i = 0;
				for (TrainLesson lesson : org.getLessons()) {
					View subView = View.inflate(context, R.layout.item_course_sub_view_zhanshiye, null);
					TextView tvLessonName = (TextView) subView.findViewById(R.id.tv_course_name);
					TextView tvLessonPrice = (TextView) subView.findViewById(R.id.tv_course_price);
					tvLessonName.setText(lesson.getName());
					tvLessonPrice.setText("\uffe5 " + lesson.getPrice());
					subView.setOnClickListener(new DisplayOrgLessonAltClickListener(this, org, lesson));
					course_list.addView(subView);
					i++;
				}
				// The more row must be the last child, since toggleLessons treats the child at
				// count - 1 as the toggle panel.
				View moreLessons = View.inflate(context, R.layout.item_course_sub_view_more, null);
				moreLessons.setOnClickListener(new DisplayLayoutToggleListener(this, course_list));
				course_list.addView(moreLessons);
				toggleLessons(false, course_list);
			}
		}
	}

	/**
	 * With flag false, hides every child from index 3 up except the last, so the first three
	 * lessons and the more row stay visible; for 5 lessons the layout has 6 children and indexes 3
	 * and 4 are hidden, the tag becomes true and the panel gets the show-all icon. With flag true,
	 * all children are shown, the tag becomes false and the panel gets the hide-part icon.
	 */
	final void toggleLessons(boolean flag, LinearLayout lessonsLayout) {
		View morePanel = null;
		if (!flag) {
			int count = lessonsLayout.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = lessonsLayout.getChildAt(i);
				if (view != null && i >= 3 && i != count - 1)
					view.setVisibility(View.GONE);
				if (i == count - 1)
					morePanel = view;
			}
			lessonsLayout.setTag(true);
			// The panel's icon and text views are looked up by id and each is skipped if absent,
			// so a last child without them is left as it is.
			if (morePanel != null) {
				TextView tvText = (TextView) morePanel.findViewById(R.id.tv_text);
				TextView tvMore = (TextView) morePanel.findViewById(R.id.tv_more);
				if (tvMore != null) {
					tvMore.setBackgroundResource(R.drawable.icon_show_all);
				}
				if (tvText != null) {
					tvText.setText("\u5c55\u5f00");
				}
			}
		} else {
			int count = lessonsLayout.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = lessonsLayout.getChildAt(i);
				if (view != null)
					view.setVisibility(View.VISIBLE);
				if (i == count - 1)
					morePanel = view;
			}
			lessonsLayout.setTag(false);
			if (morePanel != null) {
				TextView tvText = (TextView) morePanel.findViewById(R.id.tv_text);
				TextView tvMore = (TextView) morePanel.findViewById(R.id.tv_more);
				if (tvMore != null) {
					tvMore.setBackgroundResource(R.drawable.icon_hide_part);
				}
				if (tvText != null) {
					tvText.setText("\u6536\u8d77");
				}
			}
		}
	}
}
