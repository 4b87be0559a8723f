/*
 * Shows a paged list of parent evaluations for one package and enrolment, whose ids come from the
 * launching intent with 0 as the default. onResume resets to page 1, empties the list and requests
 * it; each pull asks for the next page; onResult appends a non-empty page or shows a toast for no
 * data, no more data or failure. The activity's comments list is handed to the adapter and changed
 * only through it, so clearing and appending act on the same list the rows are built from. Each
 * row is rebuilt from its CourseCommentData, with one bar per element statistic and one line per
 * reply.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

//查看三好家长评价
public class CheckThreeGoodParentsEvaluateActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
		ResultCallback {

	private static final String TAG = CheckThreeGoodParentsEvaluateActivity.class
			.getSimpleName();

	TextView titleView;
	ListView listView;
	ImageButton backButton;
	ParentCommentAdapter adapter;
	List<CourseCommentData> dataList;
	long userId;

	private PullToRefreshListView refreshListView;
	ApiClient requestManager;
	private Context activityContext;
	private BadgeView badgeView;
	/**
	 * Turned into the Log tag string in onResult, so those log lines are tagged "0".
	 */
	private int logTag = 0;

	/**
	 * Page to request next: 1 is the first page, reset in onResume and raised by one on each pull.
	 */
	int pageNumber = 1;
	private boolean loadingFlag = false;
	/**
	 * Set to true on the first successful matching response and not reset in onResume.
	 */
	private boolean dataLoaded = false;
	/**
	 * Backing list shared with the adapter, which keeps this same reference and clears and appends
	 * it in place.
	 */
	List<CourseCommentData> comments = new ArrayList<CourseCommentData>();
	private int packageId = 0;
	private int enrollInfoId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_parents_evaluate);
		activityContext = this;
		initViews();
	}

	private void initViews() {
		Intent intent = getIntent();
		// Both ids default to 0 when the extra is missing, and are sent unchanged with every page
		// request.
		packageId = intent.getIntExtra("packageId", 0);
		enrollInfoId = intent.getIntExtra("enrollInfoId", 0);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("查看三好家长评价");
		backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setOnClickListener(new FinishClickListener2(this));
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		String pullToRefresh = getResources().getString(
				R.string.pull_to_refresh);
		// The same pull-to-refresh string serves as both the refreshing and the release label, for
		// both pull directions.
		refreshListView.setRefreshingLabel(pullToRefresh, PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(pullToRefresh, PullToRefreshBase.Mode.BOTH);
		adapter = new ParentCommentAdapter(activityContext, comments);
		listView.setAdapter(adapter);
		// loadUser must return a stored user here, since its uid is read at once.
		userId = UserPrefs.loadUser(activityContext).getUid();
		requestManager = new ApiClient(activityContext);
		// Registering this activity routes ApiClient responses to onResult.
		requestManager.addListener(this);

		badgeView = new BadgeView(this);
		badgeView.setWidth(30);
		badgeView.setHeight(30);
		badgeView.setGravity(Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the foreground restarts from page 1 with an empty list, so resuming
		// after several pulls does not repeat rows.
		pageNumber = 1;
		if (adapter != null) {
			adapter.clearItems();
		}
		showLoading();
		requestManager.loadCourseCommentsByParentId(pageNumber, packageId,
				enrollInfoId);
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// Loading and the pull indicator are cleared for every response, before the action is
		// checked.
		dismissLoading();
		refreshListView.onRefreshComplete();
		// Only an action that is a suffix of this request template is handled; any other action
		// stops here.
		if ("http://client.example/ws/trainLesson.do?action=getCourseCommentDataByParentById&pageNumber={pageNumber}&packageId={packageId}&enrollInfoId={enrollInfoId}"
				.endsWith(action)) {
			if (success) {
				dataLoaded = true;
				Log.e(logTag + "", "teacher 加载数据成功");
				PageBean pageBean = (PageBean) result;
				if ((pageBean == null) || (pageBean.getDataList() == null)
						|| pageBean.getDataList().isEmpty()) {
					// On page 1 an empty result means nothing exists; on a later page the pull
					// went past the end. Example: after two pulls pageNumber is 3, an empty page 3
					// gives the "no more data" toast, and the next pull asks for page 4.
					if (pageNumber == 1) {
						ToastUtils.showToast(activityContext, "抱歉,暂无数据!");
					} else {
						ToastUtils.showToast(activityContext, "抱歉,已经没有更多数据了!");
					}
				} else {
					// 加载列表
					dataList = pageBean.getDataList();
					adapter.appendItems(dataList);
				}
			} else {
				ToastUtils.showToast(activityContext,
						getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	// 加载下一页
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The pre-increment followed by the assignment leaves pageNumber one higher, for example 1
		// becomes 2, before that page is requested.
		pageNumber = ++pageNumber;
		requestManager.loadCourseCommentsByParentId(pageNumber, packageId,
				enrollInfoId);
	}

	/**
	 * Builds rows by position from the shared list; getItem returns null and getItemId returns 0,
	 * so rows are reached only through items.
	 */
	class ParentCommentAdapter extends BaseAdapter {
		final CheckThreeGoodParentsEvaluateActivity activity = CheckThreeGoodParentsEvaluateActivity.this;

		Context context;
		List<CourseCommentData> items;

		public ParentCommentAdapter(Context context,
				List<CourseCommentData> items) {
			this.context = context;
			this.items = items;
		}

		/**
		 * Adds a page to the end, in response order, and redraws the list.
		 */
		public void appendItems(List<CourseCommentData> items) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		public void clearItems() {
			this.items.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return this.items == null ? 0 : this.items.size();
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
			// A new row is inflated on every call instead of reusing convertView, so the element
			// and reply containers filled below always start empty.
			View view = View.inflate(context,
					R.layout.item_course_by_teacher_comment, null);
			final LinearLayout elements_form = (LinearLayout) view
					.findViewById(R.id.ll_elements_form);
			LinearLayout ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
			LinearLayout ll_btn111 = (LinearLayout) view
					.findViewById(R.id.ll_btn111);
			// This screen hides the ll_btn group and shows ll_btn111, whose click listener is
			// built with the adapter alone.
			ll_btn.setVisibility(View.GONE);
			ll_btn111.setVisibility(View.VISIBLE);
			LinearLayout ll_elements_statistics = (LinearLayout) view
					.findViewById(R.id.ll_element_statistics);
			LinearLayout ll_comment = (LinearLayout) view
					.findViewById(R.id.ll_comment);
			TextView tv_check_comment = (TextView) view
					.findViewById(R.id.tv_check_comment);
			TextView tv_course_name = (TextView) view
					.findViewById(R.id.tv_course_name);
			TextView tv_course_time = (TextView) view
					.findViewById(R.id.tv_course_time);
			Button btn_jd_pingjia = (Button) view
					.findViewById(R.id.btn_jd_pingjia);
			final CourseCommentData courseCommentData = items.get(position);
			// The listener gets the adapter and this row's position, not the data object.
			btn_jd_pingjia.setOnClickListener(new EnrollClickListener2(this,
					position));

			ImageView iv_iv_redcircle = (ImageView) view
					.findViewById(R.id.iv_redcircle);
			// An isRead of 0 shows the red unread dot and any other value hides it; the same dot
			// view is passed to the check-comment listener.
			if (courseCommentData.getIsRead() == 0) {
				iv_iv_redcircle.setVisibility(View.VISIBLE);
			} else {
				iv_iv_redcircle.setVisibility(View.GONE);
			}

			tv_course_name.setText(context.getResources().getString(
					R.string.str_course_name_comment)
					+ courseCommentData.getLessonName());
			tv_course_time.setText(context.getResources().getString(
					R.string.str_course_comment_time)
					+ courseCommentData.getCreateTime());
			ll_btn111.setOnClickListener(new EmptyClickListener(this));
			tv_check_comment
					.setOnClickListener(new ThreeGoodCommentClickListener(this,
							iv_iv_redcircle, courseCommentData));

			// The statistics form stays visible only when there is at least one element count; a
			// null or empty list hides it.
			if (courseCommentData != null) {
				elements_form.setVisibility(View.VISIBLE);
				if ((courseCommentData.getElementCount() != null)
						&& (courseCommentData.getElementCount().size() > 0)) {
					List<ElementStatisticsCount> elementCountList = courseCommentData
							.getElementCount();
					int elementCount = elementCountList.size();
					for (int i = 0; i < elementCount; i++) {
						View element = LayoutInflater.from(context).inflate(
								R.layout.item_element, null);
						TextView tv_element = (TextView) element
								.findViewById(R.id.tv_element);
						ProgressBar pb = (ProgressBar) element
								.findViewById(R.id.pb);
						TextView tv_num = (TextView) element
								.findViewById(R.id.tv_num);
						int count = elementCountList.get(i).getCommentCount();
						// Each bar is scaled against the data's maximum element count; for
						// example, a maximum of 10 and a count of 4 fill the bar to 40% and label
						// it 4.
						int elementMaxCount = courseCommentData
								.getMaxElementCount();
						// An element without a comment setting keeps the layout's default text.
						if (elementCountList.get(i).getSetCourseComment() != null) {
							tv_element.setText(elementCountList.get(i)
									.getSetCourseComment().getContent());
						}
						pb.setMax(elementMaxCount);
						pb.setProgress(count);

						tv_num.setText(elementCountList.get(i)
								.getCommentCount() + "");
						ll_elements_statistics.addView(element);
					}
				} else {
					elements_form.setVisibility(View.GONE);
				}
			}

			// A null reply list hides the reply block; an empty list shows it with no entries.
			if (courseCommentData.getLessonComments() != null) {// 回复
				ll_comment.setVisibility(View.VISIBLE);
				List<LessonComment> lessonComments = courseCommentData
						.getLessonComments();
				if (!lessonComments.isEmpty()) {
					int commentNumber = lessonComments.size();
					for (int i = 0; i < commentNumber; i++) {
						LessonComment lessonComment = lessonComments.get(i);
						View comment = LayoutInflater.from(context).inflate(
								R.layout.item_comment, null);
						ImageView imageHead = (ImageView) comment
								.findViewById(R.id.imv_comment);
						imageHead.setVisibility(View.GONE);
						TextView tv_reply = (TextView) comment
								.findViewById(R.id.tv_reply);
						TextView tv_time = (TextView) comment
								.findViewById(R.id.tv_time);
						TextView tv_commentt = (TextView) comment
								.findViewById(R.id.tv_commentt);
						// The text is the poster's pet name, then 回复, then the replier's pet name,
						// so each comment needs a poster and a reply with a replier, or a
						// NullPointerException is thrown.
						tv_reply.setText(lessonComments.get(i).getPoster()
								.getPetName()
								+ "回复"
								+ lessonComments.get(i).getReply()
										.getReplyer().getPetName());

						tv_time.setText(lessonComments.get(i).getCreateTime());
						tv_commentt.setText(lessonComments.get(i).getContent());
						ll_comment.addView(comment);
					}
				}
			} else {
				ll_comment.setVisibility(View.GONE);
			}
			return view;
		}
	}
}
