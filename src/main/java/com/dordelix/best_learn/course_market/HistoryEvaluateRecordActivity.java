/*
 * Shows the current user's history of course comments as a paged, pull-to-refresh list. initViews
 * wires the list and its labels, reads the uid, requests page 1 with empty filters and attaches an
 * adapter over its own list. Each pull increments pageNumber and requests that page with the
 * search fields. onResult appends non-empty pages or shows a toast. Each row is built fresh and
 * shows the student name, lesson, time, and one progress bar per counted element, scaled to that
 * record's maximum count.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史评价记录页面
 *
 */
public class HistoryEvaluateRecordActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback{
	
	private static final String TAG = HistoryEvaluateRecordActivity.class.getSimpleName();
	

	@ViewInject(R.id.tv_title)
	TextView title;
	@ViewInject(R.id.btn_left)
	ImageButton backButton;
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshList;
	
	ListView listView;
	EvaluateRecordAdapter adapter;
	List<CourseCommentData> comments;
	long uid; 
	
	ApiClient presenter;
	/**
	 * Used only as the tag text of the Log.e calls.
	 */
	private int logTag = 0;
	
	int pageNumber = 1;
	int extraCount = 0;
	/**
	 * These filters start empty and are sent with every pull; nothing in this class changes them,
	 * so later pages use the same empty filters as the first load.
	 */
	String searchName = "";
	String searchPetName = "";
	String searchStartTime = "";
	String searchEndTime = "";
	String searchKeyword = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_history_evaluate_record);
		ViewUtils.inject(this);
		
		initViews();
	}


	private void initViews() {
		title.setText("评价记录");
		backButton.setOnClickListener(this);
		
		refreshList = (PullToRefreshListView) findViewById(R.id.lv_content);
		
		listView = refreshList.getRefreshableView();
 
		refreshList.setOnRefreshListener(this); 
		
		//具体的提示内容
		refreshList.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		//松进度提示内容
		refreshList.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		//获取用户的uid
		uid = UserPrefs.loadUser(this).getUid();
		
		refreshList.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		//松进度提示内容
		refreshList.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		//获取用户的uid
		uid = UserPrefs.loadUser(this).getUid();
		
		presenter = new ApiClient(this);
		presenter.addListener(this);
		
		showLoading();//显示加载
		Log.e(logTag+"", "teacher 加载数据");
		pageNumber = 1;
		// The first load sends page 1 and five empty filter strings, matching the search fields'
		// starting values.
		presenter.getCommentData(pageNumber,"","","","","");
		
		comments = new ArrayList<CourseCommentData>();
		// The adapter keeps a reference to this list; addItems grows it.
		adapter = new EvaluateRecordAdapter(this, comments);
		listView.setAdapter(adapter);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String action, Object result, boolean success) {
		dismissLoading();
		refreshList.onRefreshComplete();
		// Matching uses endsWith on the full template, so an action equal to the template, or to
		// any tail of it, is handled.
		if ("http://client.example/ws/historyComment.do?action=getCommentDataByParams&pageNumber={pageNumber}&name={name}&petname={petname}&startTime={startTime}&endTime={endTime}&searchName={searchName}".endsWith(action)) {
			if (success) {
				Log.e(logTag+"", "teacher 加载数据成功");
				PageBean pageBean = (PageBean) result;
				// A null page, a null list or an empty list all count as "no data" and leave
				// pageNumber as it is.
				if (pageBean == null || pageBean.getDataList() == null || pageBean.getDataList().isEmpty()) {// 没有数据的情况下
					if (pageNumber == 1) {
						ToastUtils.showToast(this, "抱歉,暂无数据!");
					} else {
						ToastUtils.showToast(this, "抱歉,已经没有更多数据了!");
					}
				} else {
					// The field is replaced by the page's list, but the adapter still holds the
					// list from initViews, and addItems copies the page's items into that list.
					comments = pageBean.getDataList();
					adapter.addItems(comments);
				}
			} else {
				// This rolls back the increment from onRefresh, so the next pull retries the page
				// that failed.
				pageNumber--;
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		}
		
	}
	
	// 刷新分页
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// An empty result does not undo this increment; only a failure does.
		pageNumber++;
		showLoading();
		presenter.getCommentData(pageNumber,searchName, searchPetName, searchStartTime, searchEndTime, searchKeyword);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}
	
	class EvaluateRecordAdapter  extends BaseAdapter{ 
		final HistoryEvaluateRecordActivity activity = HistoryEvaluateRecordActivity.this;
		
		Context context;
		List<CourseCommentData> comments;
		
		public EvaluateRecordAdapter(HistoryEvaluateRecordActivity activity, List<CourseCommentData> comments) {
			this.context=activity;
			this.comments = comments;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		public void addItems(List<CourseCommentData> data){
			comments.addAll(data);
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return comments == null ? 0 :comments.size();
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			// A new item view is inflated on every call and convertView is ignored, so
			// elementStatistics starts empty and the addView loop below never stacks rows from an
			// earlier record.
			View itemView = View.inflate(context, R.layout.item_history_record, null);
			TextView evaluateNameView = (TextView) itemView.findViewById(R.id.tv_evaluate_name);
			LinearLayout commentLayout = (LinearLayout) itemView.findViewById(R.id.ll_comment);
			TextView checkCommentView = (TextView) itemView.findViewById(R.id.tv_check_comment);
			TextView courseNameView = (TextView) itemView.findViewById(R.id.tv_course_name);
			TextView courseTimeView = (TextView) itemView.findViewById(R.id.tv_course_time);
			TextView enrollView = (TextView) itemView.findViewById(R.id.tv_jd_pingjoa);
			LinearLayout elementsForm = (LinearLayout) itemView.findViewById(R.id.ll_elements_form);
			LinearLayout elementStatistics =  (LinearLayout) itemView.findViewById(R.id.ll_element_statistics);
			ImageView redCircleView = (ImageView) itemView.findViewById(R.id.iv_redcircle);
			
			// The null checks below allow for a null entry in the list.
			final CourseCommentData data = comments.get(position);
			
			//个别数据可能获取不到user
			if(data!=null&& data.getUser()!=null&&data.getUser().getPetName()!=null){
				evaluateNameView.setText("学生:"+data.getUser().getPetName());
			}else {
				//学生名字为空 隐藏掉
				evaluateNameView.setVisibility(View.GONE);
			}
			//课程名称
			courseNameView.setText(data.getLessonName());
			//创建时间
			courseTimeView.setText(data.getCreateTime());
			//查看评论点击事件
			checkCommentView.setOnClickListener(new HistoryEvaluateHideClickListener(this, redCircleView, data));
			//评价按钮点击事件
			enrollView.setOnClickListener(new HistoryEvaluateEnrollClickListener(this, position));
			
			// Statistics are built only for a non-null record with at least one count; otherwise
			// elementsForm keeps the visibility set in the item layout.
			if (data!=null) {
				List<ElementStatisticsCount> cCounts = data.getElementCount();
				if (cCounts!=null&&cCounts.size()>0) {
					int elementCount = cCounts.size();
					//显示元素采集表
					elementsForm.setVisibility(View.VISIBLE);
					//添加item里面的元素
					for (int i = 0; i < elementCount; i++) {
						//获得对象
						View view = LayoutInflater.from(context).inflate(R.layout.item_element, null);
						TextView element = (TextView) view.findViewById(R.id.tv_element);
						ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb);
						TextView num = (TextView) view.findViewById(R.id.tv_num);
						//评论数量grade
						int grade = cCounts.get(i).getCommentCount();
						//最大评论数量
						int maxCount = data.getMaxElementCount();
						//设置内容：元素内容,   进度条,   评论数量
						if (cCounts.get(i).getSetCourseComment()!=null) {
							element.setText(cCounts.get(i).getSetCourseComment().getContent());
						}

						// The maximum is set before the progress, because ProgressBar clamps
						// progress to the current max. For example, max 10 and grade 4 fill 40% of
						// the bar.
						pb.setMax(maxCount);
						pb.setProgress(grade);
						// The number shown beside the bar is the same comment count used as its
						// progress.
						num.setText(cCounts.get(i).getCommentCount()+"");
						//添加视图
						elementStatistics.addView(view);
					}
				}
			}
		
			return itemView;
		}
		
	}
	
	
}
