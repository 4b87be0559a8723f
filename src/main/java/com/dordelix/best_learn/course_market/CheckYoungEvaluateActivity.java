/*
 * Shows a paged list of course evaluations fetched by a fixed type, and can open a dialog for
 * typing a reply. onResume resets to page 1, clears the list and requests it; each pull requests
 * the next page; onResult appends a non-empty page or shows a toast for no data, no more data or
 * failure. The adapter shares the activity's comments list and rebuilds each row from its
 * CourseCommentData, with element statistic bars and reply lines. showShareDialog opens a custom
 * dialog: its submit button gets the text field, ids, score and dialog, and its other button gets
 * the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 查看少年编程评价
 */
public class CheckYoungEvaluateActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	private static final String TAG = CheckYoungEvaluateActivity.class
			.getSimpleName();

	TextView titleView;
	ListView listView;
	ImageButton backButton;
	YoungCommentAdapter adapter;
	List<CourseCommentData> dataList;
	long userId;

	private PullToRefreshListView refreshListView;
	ApiClient requestManager;
	private Context activityContext;

	/**
	 * Page to request next: reset to 1 in onResume and raised by one on each pull.
	 */
	int pageNumber = 1;
	/**
	 * Backing list shared with the adapter, which keeps this reference and clears and appends it
	 * in place.
	 */
	List<CourseCommentData> comments = new ArrayList<CourseCommentData>();
	private int packageId = 0;
	private int enrollInfoId = 0;
	/**
	 * Sent as the type argument of every list request here; nothing in this class changes it.
	 */
	int type = 13;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_parents_evaluate);
		activityContext = this;
		initViews();
	}

	private void initViews() {
		Intent intent = getIntent();
		packageId = intent.getIntExtra("packageId", 0);
		enrollInfoId = intent.getIntExtra("enrollInfoId", 0);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("查看少年编程评价");
		backButton = (ImageButton) findViewById(R.id.btn_left);
		// The back button's listener is built with this activity.
		backButton.setOnClickListener(new YoungFinishClickListener(this));
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		listView = refreshListView.getRefreshableView();
		// The activity is also the pull listener, so a pull in either direction loads the next
		// page.
		refreshListView.setOnRefreshListener(this);
		String pullToRefresh = getResources().getString(
				R.string.pull_to_refresh);
		refreshListView.setRefreshingLabel(pullToRefresh, PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(pullToRefresh, PullToRefreshBase.Mode.BOTH);
		adapter = new YoungCommentAdapter(activityContext, comments);
		listView.setAdapter(adapter);
		userId = UserPrefs.loadUser(activityContext).getUid();
		requestManager = new ApiClient(activityContext);
		// Registering this activity routes ApiClient responses to onResult.
		requestManager.addListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground restarts from page 1 with an empty list, so rows from
		// earlier pulls are not shown twice.
		pageNumber = 1;
		if (adapter != null) {
			adapter.clearItems();
		}
		showLoading();
		requestManager.loadTypedCourseComments(type, pageNumber);
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// The loading and pull indicators are cleared for every response, whatever its action or
		// outcome.
		dismissLoading();
		refreshListView.onRefreshComplete();
		// Only an action that is a suffix of this request template is handled; other actions stop
		// here.
		if ("http://client.example/ws/trainLesson.do?action=getCourseCommentData&pageNumber={pageNumber}&type={type}"
				.endsWith(action)) {
			if (success) {
				PageBean pageBean = (PageBean) result;
				if ((pageBean == null) || (pageBean.getDataList() == null)
						|| pageBean.getDataList().isEmpty()) {
					// Example: after one pull pageNumber is 2, so an empty page shows "no more
					// data"; on the first page it shows "no data" instead.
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
		// The pre-increment followed by the assignment leaves pageNumber one higher, for example 2
		// becomes 3, before that page is requested.
		pageNumber = ++pageNumber;
		requestManager.loadTypedCourseComments(type, pageNumber);
	}

	/**
	 * Builds rows by position from the shared list; getItem returns null and getItemId returns 0,
	 * so callers must index items directly.
	 */
	class YoungCommentAdapter extends BaseAdapter {
		final CheckYoungEvaluateActivity activity = CheckYoungEvaluateActivity.this;

		Context context;
		List<CourseCommentData> items;

		public YoungCommentAdapter(Context context,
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
			// A fresh row is inflated on every call instead of reusing convertView, so the
			// statistics and reply containers filled below always start empty.
			View view = View.inflate(context,
					R.layout.item_course_by_teacher_comment, null);
			final LinearLayout elements_form = (LinearLayout) view
					.findViewById(R.id.ll_elements_form);
			LinearLayout ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
			// This screen shows the ll_btn group but keeps only its comment button; the two other
			// buttons in it are hidden, and ll_btn111 is hidden too.
			ll_btn.setVisibility(View.VISIBLE);

			Button btn_start_strength_class = (Button) view
					.findViewById(R.id.btn_start_strength_class);
			btn_start_strength_class.setVisibility(View.GONE);
			Button btn_apply_strength_element = (Button) view
					.findViewById(R.id.btn_apply_strength_element);
			btn_apply_strength_element.setVisibility(View.GONE);
			Button btn_pinglun = (Button) view.findViewById(R.id.btn_pinglun);
			btn_pinglun.setVisibility(View.VISIBLE);
			// The comment button's listener gets the adapter and this row's position.
			btn_pinglun.setOnClickListener(new TeacherClickListener(this,
					position));

			LinearLayout ll_btn111 = (LinearLayout) view
					.findViewById(R.id.ll_btn111);
			ll_btn111.setVisibility(View.GONE);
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
			final CourseCommentData courseCommentData = items.get(position);
			ImageView iv_iv_redcircle = (ImageView) view
					.findViewById(R.id.iv_redcircle);
			// An isRead of 0 shows the red unread dot and any other value hides it; the dot view
			// is also passed to the check-comment listener.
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
			tv_check_comment
					.setOnClickListener(new YoungCommentClickListener(this,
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
						// Bars share the data's maximum element count as their scale; for example,
						// a maximum of 8 and a count of 2 fill a bar to 25% and label it 2.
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

			// A null reply list hides the reply block; an empty list leaves it visible but with no
			// entries.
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
						// Each comment needs a poster and a reply with a replier, because their
						// pet names are joined around 回复; a null among them throws
						// NullPointerException.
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

	/**
	 * The score, comment id and tag are only handed to the submit listener; this method builds,
	 * shows and sizes the dialog.
	 */
	public void showShareDialog(Activity activity, int score, int coursecommentId, int logidtag) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_share_message,
				null);
		Button btn_dlg_msg = (Button) layout.findViewById(R.id.btn_dlg_msg);
		Button btn_dlg_wechat = (Button) layout
				.findViewById(R.id.btn_dlg_wechat);
		final EditText et_dlg_share_import = (EditText) layout
				.findViewById(R.id.et_dlg_share_import);
		// 创建新的对话框
		AlertDialog dlg = new AlertDialog.Builder(activity)
				.create();
		dlg.show();
		dlg.getWindow().setContentView(layout);// 在这里设置布局显示
		// AlertDialog windows keep the soft keyboard away by default; clearing this flag lets the
		// EditText in the layout take input.
		dlg.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		btn_dlg_msg.setOnClickListener(new ReplySubmitClickListener(this, activity,
				et_dlg_share_import, logidtag, coursecommentId, score, dlg));
		// The second button's listener receives only the dialog.
		btn_dlg_wechat.setOnClickListener(new DismissClickListener(this, dlg));
		Window window = dlg.getWindow();
		window.setWindowAnimations(R.style.PopupAnimation); // 添加动画
		// 对话框显示
		dlg.show();
		// 对话框显示之后，可以重新设置宽度
		dlg.getWindow().setContentView(layout);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// The width is truncated to an int; for example, a display 1080 pixels wide gives 1080 ×
		// 0.87 = 939.6, so the dialog is 939 pixels wide.
		p.width = (int) (d.getWidth() * 0.87); // 宽度设置为屏幕的0.87倍
		dlg.getWindow().setAttributes(p); // 设置生效

	}
}
