/*
 * Lists training organizations in a pull-to-refresh list backed by orgs. onCreate reads the org
 * id, the category id and an optional title from the intent, and copies the app's stored
 * coordinates. It registers itself on an ApiClient before loadPage sends the first request, and
 * both loadPage and onRefresh give orgId priority over categoryId. Every answer arrives in
 * onResult, which clears the loading and refresh indicators, replaces orgs with a single-org
 * result or appends a page of results, and refreshes OrgAdapter. OrgAdapter builds each row from
 * orgs, with one tappable sub-row per lesson.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训机构列表：有 KEY_ORGID 时只列这一家机构，有 KEY_CATEGORYID 时列该分类的机构（标题为 KEY_CATEGORYNAME），
 * 都没有时列附近的全部机构。点机构进机构详情，点课程进课程详情。
 */
public class CourseOrgActivity3 extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	PullToRefreshListView refreshListView;
	ApiClient requester;
	OrgAdapter orgAdapter;
	/**
	 * Backing list for OrgAdapter. A single-org result replaces its contents, and paged results
	 * are appended in page order.
	 */
	List<OrgClasses> orgs = new ArrayList<OrgClasses>();

	/**
	 * Both ids default to 0 when the extra is absent, and only a value above 0 selects its
	 * request.
	 */
	int orgId;
	int categoryId;
	double longitude = 0, latitude = 0;
	/**
	 * 1-based page for the category and nearby requests. It is raised before each pull and lowered
	 * again if that page fails.
	 */
	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_org3);
		orgId = getIntent().getIntExtra(StarConstant.KEY_ORGID, 0);
		categoryId = getIntent().getIntExtra(StarConstant.KEY_CATEGORYID, 0);
		String categoryName = getIntent().getStringExtra(StarConstant.KEY_CATEGORYNAME);
		if (categoryName != null) {
			((TextView) findViewById(R.id.tv_course_org3_title)).setText(categoryName);
		}
		findViewById(R.id.btn_course_org3_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_course_org3);
		refreshListView.setOnRefreshListener(this);
		orgAdapter = new OrgAdapter();
		refreshListView.getRefreshableView().setAdapter(orgAdapter);

		// The coordinates are read once here, so every page this screen loads uses the same
		// location.
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		requester = new ApiClient(this);
		// The listener is added before the first request because its result reaches this screen
		// only through onResult.
		requester.addListener(this);
		// Paired with the dismissLoading call at the start of onResult.
		showLoading();
		loadPage();
	}

	private void loadPage() {
		if (orgId > 0) {
			requester.loadOrgInfo(longitude, latitude, orgId);
		} else if (categoryId > 0) {
			requester.getOrgsByCategory(longitude, latitude, pageNumber, categoryId);
		} else {
			requester.loadMoreOrgs(longitude, latitude, pageNumber);
		}
	}

	/**
	 * 上拉加载下一页；单个机构只有一页
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A single organization has no further pages, so the indicator is stopped at once and no
		// request is sent.
		if (orgId > 0) {
			refreshListView.onRefreshComplete();
			return;
		}
		// Example: on page 1 a pull asks for page 2. If that fails, onResult puts pageNumber back
		// to 1, so the next pull asks for page 2 again.
		pageNumber++;
		loadPage();
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// Both indicators are cleared for every callback, whichever action it is for.
		dismissLoading();
		refreshListView.onRefreshComplete();
		// Matches when action equals the template or is a suffix of it, because the template is
		// the receiver of endsWith.
		if ("http://client.example/ws/trainLesson.do?action=getOrgInfo&oid={oid}&longitude={longitude}&latitude={latitude}".endsWith(action)) {
			if (success && result != null) {
				// The list is cleared first, so repeated single-org loads leave exactly one entry.
				orgs.clear();
				orgs.add((OrgClasses) result);
				orgAdapter.notifyDataSetChanged();
			} else {
				ToastUtils.showToast(this, getString(R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}".endsWith(action)
				|| "http://client.example/ws/trainLesson.do?action=getMoreOrgs2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}".endsWith(action)) {
			if (success) {
				PageBean<OrgClasses> pageBean = (PageBean<OrgClasses>) result;
				// A null page, a null list or an empty list adds nothing. The toast then tells the
				// first page (no data) apart from later pages (no more organizations).
				if (pageBean != null && pageBean.getDataList() != null && pageBean.getDataList().size() > 0) {
					orgs.addAll(pageBean.getDataList());
					orgAdapter.notifyDataSetChanged();
				} else if (pageNumber == 1) {
					ToastUtils.showToast(this, getString(R.string.tip_none_data));
				} else {
					ToastUtils.showToast(this, getString(R.string.tip_have_no_more_your_course_org));
				}
			} else {
				// Page 1 is never lowered, so pageNumber stays at least 1.
				if (pageNumber > 1) {
					pageNumber--;
				}
				ToastUtils.showToast(this, getString(R.string.tip_get_data_failure));
			}
		}
	}

	class OrgAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orgs.size();
		}

		@Override
		public Object getItem(int position) {
			return orgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call instead of reusing convertView, so the lesson
			// sub-rows added below never pile up on a reused row.
			View view = View.inflate(CourseOrgActivity3.this, R.layout.item_course_org_detail, null);
			final OrgClasses orgClasses = orgs.get(position);
			view.findViewById(R.id.rl_all_part).setVisibility(View.GONE);
			view.findViewById(R.id.tv_showall).setVisibility(View.GONE);
			view.findViewById(R.id.tv_showpart).setVisibility(View.GONE);
			// Without org info, the texts and logo keep their layout defaults, but the row still
			// opens the organization detail.
			if (orgClasses.getOrgInfo() != null) {
				((TextView) view.findViewById(R.id.tv_title)).setText(orgClasses.getOrgInfo().getWebsiteName());
				((TextView) view.findViewById(R.id.tv_address)).setText(orgClasses.getOrgInfo().getAddress());
				((TextView) view.findViewById(R.id.tv_distance)).setText(FormatUtil.formatDouble(orgClasses.getOrgInfo().getKms()) + " km");
				ImageLoader.getInstance().displayImage(orgClasses.getOrgInfo().getPicture(), (ImageView) view.findViewById(R.id.iv_logo));
			}
			view.findViewById(R.id.rl_org).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// orgClasses is final per call, so each row's click opens its own
					// organization.
					NavigationUtils.openOrgDetail(CourseOrgActivity3.this, orgClasses);
				}
			});

			LinearLayout lessonLayout = (LinearLayout) view.findViewById(R.id.ll_course_list);
			// Null lessons leave the course list empty. Otherwise each lesson gets one clickable
			// sub-row that opens that organization with that lesson.
			if (orgClasses.getLessons() != null) {
				for (final TrainLesson lesson : orgClasses.getLessons()) {
					View lessonView = View.inflate(CourseOrgActivity3.this, R.layout.item_course_sub_view, null);
					((TextView) lessonView.findViewById(R.id.tv_course_name)).setText(lesson.getName());
					((TextView) lessonView.findViewById(R.id.tv_course_price)).setText("￥ " + lesson.getPrice());
					lessonView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NavigationUtils.openCourseOrgDetail(CourseOrgActivity3.this, orgClasses, lesson);
						}
					});
					lessonLayout.addView(lessonView);
				}
			}
			return view;
		}
	}
}
