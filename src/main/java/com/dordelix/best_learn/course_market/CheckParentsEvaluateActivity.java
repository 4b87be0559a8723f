/*
 * Shows pages of course comment data, each row with lesson name, time, per-element count bars and
 * reply lines, in a pull-to-refresh list. onResume always restarts at page 1 and clears the rows,
 * while each pull asks for the next page; onResult appends a non-empty page to the adapter or
 * shows a toast for an empty one. The adapter holds the same list object as pendingComments, so
 * adding or clearing through it changes that field as well.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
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

/**
 * 查看三好家长评价activity
 * 
 */
public class CheckParentsEvaluateActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback{
	private PullToRefreshListView refreshListView;
	private static final String TAG = CheckParentsEvaluateActivity.class.getSimpleName();
	
	TextView titleView;
	ListView listView;
	ImageButton backButton;
	CourseCommentAdapter adapter;
	/**
	 * Holds only the most recently received page; the full list on screen lives in
	 * pendingComments.
	 */
	List<CourseCommentData> comments;
	long uid;
	ApiClient apiClient;
	private Context activityContext;
	private int logTag = 0;
	/**
	 * Starts at 1 and is reset to 1 in onResume; onRefresh increments it before each request.
	 */
	int pageNumber = 1;
	private BadgeView badgeView;

	private boolean loading = false;
	private boolean dataLoaded = false;
	List<CourseCommentData> pendingComments = new ArrayList<CourseCommentData>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_parents_evaluate);
		activityContext = this;
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("查看三好家长评价");
		backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setOnClickListener(new CloseClickListener(this));
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		adapter = new CourseCommentAdapter(activityContext,pendingComments);
		listView.setAdapter(adapter);
		// A stored user must exist here, since the result of loadUser is dereferenced at once.
		uid = UserPrefs.loadUser(activityContext).getUid();	
		apiClient = new ApiClient(activityContext);
		apiClient.addListener(this);
		badgeView = new BadgeView(this);
		badgeView.setWidth(30);
		badgeView.setHeight(30);
		badgeView.setGravity(Gravity.CENTER);
	}

	/**
	 * 生命周期方法，用来获取数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Running on every resume, including a return from another screen, means the list is
		// rebuilt from page 1 each time rather than keeping earlier pages.
		pageNumber = 1;
		if (adapter != null)adapter.clearComments();
		showLoading();
		apiClient.loadCourseCommentsByParent(pageNumber);
	}

	/**
	 * 数据回调
	 */
	@Override
	public void onResult(String url, Object response, boolean success) {
		// The loading view and pull indicator are cleared for every reply before the URL is
		// checked.
		dismissLoading();
		refreshListView.onRefreshComplete();
		// The test passes when the template string, placeholder included, ends with url, an exact
		// match included.
		if ("http://client.example/ws/trainLesson.do?action=getCourseCommentDataByParent&pageNumber={pageNumber}".endsWith(url)) {
			if (success) {
				dataLoaded = true;
				Log.e(new StringBuilder(String.valueOf(logTag)).toString(), "teacher 加载数据成功");
				PageBean pageBean = (PageBean) response;
				// A null bean, a null list and an empty list all reach the toast branch; the toast
				// says "no data" on page 1 and "no more data" on later pages, and pageNumber keeps
				// its incremented value.
				if (pageBean != null && pageBean.getDataList() != null && !pageBean.getDataList().isEmpty()) {
					comments = pageBean.getDataList();
					adapter.addComments(comments);
				} else {
					if (pageNumber == 1) {
						ToastUtils.showToast(activityContext, "抱歉,暂无数据!");
					} else {
						ToastUtils.showToast(activityContext, "抱歉,已经没有更多数据了!");
					}
				}
			} else {
				// FAILURE
				ToastUtils.showToast(activityContext,getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
	/**
	 * 刷新回调，加载下一页
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull advances pageNumber and fetches that page; its rows are appended by onResult
		// rather than replacing the list.
		pageNumber++;
		apiClient.loadCourseCommentsByParent(pageNumber);
	}
	class CourseCommentAdapter extends BaseAdapter {
		final CheckParentsEvaluateActivity activity = CheckParentsEvaluateActivity.this;
		Context context;
		List<CourseCommentData> comments;
		public CourseCommentAdapter(Context context, List<CourseCommentData> comments) {
			this.context = context;
			this.comments = comments;
		}
		/**
		 * Appends and redraws; entries are not de-duplicated, so a page received twice is shown
		 * twice.
		 */
		public void addComments(List<CourseCommentData> more) {
			this.comments.addAll(more);
			this.notifyDataSetChanged();
		}
		public void clearComments() {
			this.comments.clear();
			this.notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return comments == null ? 0 : comments.size();
		}
		@Override
		public Object getItem(int i) {
			return null;
		}
		@Override
		public long getItemId(int i) {
			return 0;
		}
		@Override
		public View getView(int i, View v, ViewGroup viewGroup) {
			// convertView is ignored and a new row inflated on every call, because the element and
			// reply rows below are added with addView and would pile up on a recycled row.
			v = View.inflate(context, R.layout.item_course_by_teacher_comment, null);
			LinearLayout elementStatisticsLayout = (LinearLayout) v.findViewById(R.id.ll_elements_form);// 评价整体布局
			LinearLayout llBtn = (LinearLayout) v.findViewById(R.id.ll_btn);// 评价按钮布局
			LinearLayout llBtn111 = (LinearLayout) v.findViewById(R.id.ll_btn111);// 查看评价按钮布局
			// On this screen the rating button layout is hidden and only the view-evaluation
			// layout is shown.
			llBtn.setVisibility(View.GONE);
			llBtn111.setVisibility(View.VISIBLE);
			LinearLayout llElementsLayout = (LinearLayout) v.findViewById(R.id.ll_element_statistics);// 评价项目布局
			LinearLayout llComment = (LinearLayout) v.findViewById(R.id.ll_comment);// 回复的评论布局
			TextView tvChackComment = (TextView) v.findViewById(R.id.tv_check_comment);// 查看评价按钮
			TextView tvName = (TextView) v.findViewById(R.id.tv_course_name);
			TextView tvTime = (TextView) v.findViewById(R.id.tv_course_time);
			Button btnEvluate = (Button) v.findViewById(R.id.btn_jd_pingjia);
			final CourseCommentData data = comments.get(i);
			btnEvluate.setOnClickListener(new EnrollClickListener(this, i));
			final ImageView redCircle = (ImageView) v.findViewById(R.id.iv_redcircle);
			// An isRead of 0 shows the red dot and any other value hides it; the dot and this
			// row's data are handed to the ParentsEvaluateClickListener set below.
			if (data.getIsRead() == 0) {
				redCircle.setVisibility(View.VISIBLE);
			}else{
				redCircle.setVisibility(View.GONE);
			}
			tvName.setText(context.getResources().getString(R.string.str_course_name_comment) + data.getLessonName());
			tvTime.setText(context.getResources().getString(R.string.str_course_comment_time) + data.getCreateTime());
			llBtn111.setOnClickListener(new NoOpClickListener(this));
			tvChackComment.setOnClickListener(new ParentsEvaluateClickListener(this,redCircle,data));
			
			if (data != null) {
				elementStatisticsLayout.setVisibility(View.VISIBLE);
				// Adds one item_element row per element count: the bar's max is the row's
				// getMaxElementCount and its progress that element's count, so max 10 with count 4
				// fills 40% and labels it "4". An element with no SetCourseComment keeps the
				// layout's default label text.
				if (data.getElementCount() != null && data.getElementCount().size() > 0) {
					// 如果评论项数组不为空，则将其显示出来
					List<ElementStatisticsCount> counts = data.getElementCount();
					int size = counts.size();
					int d = 0;
					while (d < size) {// 显示评论项和比例
						View view = LayoutInflater.from(context).inflate(R.layout.item_element, null);
						TextView tvElement = (TextView) view.findViewById(R.id.tv_element);
						ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb);
						TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
						
						int commentCount = counts.get(d).getCommentCount();
						int max = data.getMaxElementCount();
						
						if(counts.get(d).getSetCourseComment() != null){
							tvElement.setText(counts.get(d).getSetCourseComment().getContent());
						}
						pb.setMax(max);
						pb.setProgress(commentCount);
						tvNum.setText(String.valueOf(counts.get(d).getCommentCount()));
						llElementsLayout.addView(view);
						++d;
					}
				} else {
					elementStatisticsLayout.setVisibility(View.GONE);
				}
			}
			// A null reply list hides the reply area, while an empty non-null list leaves it
			// visible with no rows. Each reply line reads as the poster's pet name, then "回复",
			// then the reply's replier's pet name, with the line's image hidden.
			if (data.getLessonComments() != null) {
				// 取出回复信息
				llComment.setVisibility(View.VISIBLE);
				List<LessonComment> lessonComments = data.getLessonComments();
				if (!lessonComments.isEmpty()) {
					int size = lessonComments.size();
					int y = 0;
					while (y < size) {// 显示评论内容
						LessonComment comment = lessonComments.get(y);
						View viewItem = LayoutInflater.from(context).inflate(R.layout.item_comment,null);
						ImageView img = (ImageView) viewItem.findViewById(R.id.imv_comment);
						img.setVisibility(View.GONE);
						TextView tvUserName = (TextView) viewItem.findViewById(R.id.tv_reply);
						TextView tvReplyTime = (TextView) viewItem.findViewById(R.id.tv_time);
						TextView tv = (TextView) viewItem.findViewById(R.id.tv_commentt);
						tvUserName.setText(lessonComments.get(y).getPoster().getPetName() + "回复" + lessonComments.get(y).getReply().getReplyer().getPetName());
						tvReplyTime.setText(lessonComments.get(y).getCreateTime());
						tv.setText(lessonComments.get(y).getContent());
						llComment.addView(viewItem);
						++y;
					}
				}
			}else {
				llComment.setVisibility(View.GONE);
			}
			return v;
		}
	}
}
