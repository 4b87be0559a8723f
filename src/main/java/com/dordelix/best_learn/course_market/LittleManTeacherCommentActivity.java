/*
 * Shows a paged, pull-to-refresh list of teacher comments for one enrollment, fetched through
 * ApiClient and drawn by the inner CommentAdapter. onCreate wires the views and reads packageId
 * and enrollInfoId from the intent. onResume resets to page 1, clears the list and requests the
 * first page, and each pull asks for the next page. onResult appends each non-empty page to the
 * shared dataList through the adapter, shows a toast when a page is empty, and steps pageNumber
 * back after a failed later page. Each row expands its element statistics bars and lesson comment
 * replies from its CourseCommentData.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 我的课程之教师评价页
 */
public class LittleManTeacherCommentActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback{
	private static final String TAG = LittleManTeacherCommentActivity.class.getSimpleName();

	private PullToRefreshListView refreshListView;
	ListView listView;
	private Context context;
	
	TextView titleView;
	ImageButton backButton;
	long uid;
	
	CommentAdapter adapter;
	ApiClient requestLoader;
	
	List<CourseCommentData> commentList;
	/**
	 * Turned into its decimal string and used as the log tag in onResult.
	 */
	private int logId = 0;
	
	/**
	 * One-based page index sent with every comment request: reset to 1 in onResume, raised by one
	 * on each pull, lowered by one when a later page fails.
	 */
	int pageNumber = 1;
	private boolean isLoading = false;
	private boolean hasLoaded = false;
	
	/**
	 * The same list instance is handed to CommentAdapter, whose addData and clearData change it in
	 * place, so it always holds exactly the rows on screen.
	 */
	List<CourseCommentData> dataList = new ArrayList<CourseCommentData>();
	
	//传过来的参数packageId,enrollInfoId
	private int packageId = 0;
	/**
	 * Both ids fall back to 0 when the intent lacks the extra, and both are sent unchanged with
	 * every page request.
	 */
	private int enrollInfoId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_parents_evaluate);
		context = this;
		
		initViews();
		
	}
	
	/**
	 * Runs from onCreate, which comes before onResume, so requestLoader and adapter already exist
	 * when onResume clears the list and sends the first request.
	 */
	private void initViews() {
		
		//获取packageId,enrollInfoId 
		this.packageId = this.getIntent().getIntExtra("packageId", 0);
		this.enrollInfoId = this.getIntent().getIntExtra("enrollInfoId", 0);
		
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("三好小当家教师评价");
		backButton = (ImageButton) findViewById(R.id.btn_left);
		backButton.setOnClickListener(new LittleManCommentBackClickListener(this));
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		listView = this.refreshListView.getRefreshableView();
		
		this.refreshListView.setOnRefreshListener(this);
		// The same label is set for pulls from the top and from the bottom, because Mode.BOTH
		// covers both directions.
		this.refreshListView.setRefreshingLabel(this.getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		this.refreshListView.setReleaseLabel(this.getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		
		adapter = new CommentAdapter(context, dataList);
		listView.setAdapter(adapter);
		
		//获取用户Id帐户ID
		uid = UserPrefs.loadUser(context).getUid();
		
		//初始化网络接口
		requestLoader = new ApiClient(context);
		// Registers the activity as the callback, so every response from this client arrives in
		// onResult.
		requestLoader.addListener(this);
	}
	
	/**
	 * Wraps the list it is given without copying it; addData and clearData change that list and
	 * then call notifyDataSetChanged so the ListView redraws.
	 */
	class CommentAdapter extends BaseAdapter{
		final LittleManTeacherCommentActivity activity = LittleManTeacherCommentActivity.this;
		
		List<CourseCommentData> data;
		
		Context context;
		
		public CommentAdapter(Context context,List<CourseCommentData> data) {
			this.context = context;
			this.data = data;
		}
		
		public void addData(List<CourseCommentData> data){
			this.data.addAll(data);
			this.notifyDataSetChanged();
		}
		
		public void clearData(){
			this.data.clear();
			this.notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return data == null ? 0 : data.size();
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

			// A new row is inflated on every call and convertView is not reused, so the statistics
			// and comment containers filled below always start empty and never gather children
			// from an earlier row.
			View view = View.inflate(context, R.layout.item_course_by_teacher_comment, null);
			LinearLayout llElementsForm = (LinearLayout) view.findViewById(R.id.ll_elements_form);
			LinearLayout llBtn = (LinearLayout) view.findViewById(R.id.ll_btn);
			LinearLayout llBtn111 = (LinearLayout) view.findViewById(R.id.ll_btn111);
			// This page shows the ll_btn111 button row and hides the ll_btn row.
			llBtn.setVisibility(View.GONE);
			llBtn111.setVisibility(View.VISIBLE);
			LinearLayout llElementStatistics = (LinearLayout) view.findViewById(R.id.ll_element_statistics);

			LinearLayout llComment = (LinearLayout) view.findViewById(R.id.ll_comment);
			TextView tvCheckComment = (TextView) view.findViewById(R.id.tv_check_comment);

			// 课程名称
			TextView tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
			// 课程时间
			TextView tvCoursetime = (TextView) view.findViewById(R.id.tv_course_time);
			//精动评价
			Button btnJdPingjia = (Button) view.findViewById(R.id.btn_jd_pingjia);
			
			CourseCommentData courseCommentData = data.get(position);
			
			// The listener gets the row position rather than the item, so it has to look the row
			// up again from that position.
			btnJdPingjia.setOnClickListener(new EnrollClickListener3(this, position));
			
			ImageView iv_redcircle = (ImageView) view.findViewById(R.id.iv_redcircle);
			
			// An isRead of 0 shows the red dot; any other value hides it.
			if(courseCommentData.getIsRead() == 0){
				iv_redcircle.setVisibility(View.VISIBLE);
			}else {
				iv_redcircle.setVisibility(View.GONE);
			}

			tvCourseName.setText(context.getResources().getString(R.string.str_course_name_comment)+ courseCommentData.getLessonName());
			tvCoursetime.setText(context.getResources().getString(R.string.str_course_comment_time) + courseCommentData.getCreateTime());
			
			llBtn111.setOnClickListener(new EmptyClickListener2(this));
			
			//点击后隐藏红色标示圆
			tvCheckComment.setOnClickListener(new CommentReadClickListener(this, iv_redcircle, courseCommentData));

			if(courseCommentData != null){
				llElementsForm.setVisibility(View.VISIBLE);
				// The statistics block is shown only when the element count list is non-null and
				// non-empty; otherwise the whole form is hidden.
				if(courseCommentData.getElementCount() != null && courseCommentData.getElementCount().size()>0){
					List<ElementStatisticsCount> elementsCount = courseCommentData.getElementCount();
					int jxsize = elementsCount.size();
					for(int i=0;i<jxsize;i++){
						View viewElement = LayoutInflater.from(context).inflate(R.layout.item_element, null);
						TextView tvElement = (TextView) viewElement.findViewById(R.id.tv_element);
						ProgressBar pb = (ProgressBar) viewElement.findViewById(R.id.pb);
						TextView tvNumm = (TextView) viewElement.findViewById(R.id.tv_num);
						// Every bar shares the item's maxElementCount as its maximum and takes its
						// own commentCount as progress; for example, a max of 10 and a count of 4
						// fill 40% of the bar, and the label reads 4.
						int progress = elementsCount.get(i).getCommentCount();
						int max = courseCommentData.getMaxElementCount();
						// When setCourseComment is null, the element label keeps the text from the
						// layout.
						if(elementsCount.get(i).getSetCourseComment() != null){
							tvElement.setText(elementsCount.get(i).getSetCourseComment().getContent());
						}
						pb.setMax(max);
						pb.setProgress(progress);
						tvNumm.setText(String.valueOf(elementsCount.get(i).getCommentCount()));
						llElementStatistics.addView(viewElement);
					}
				}else {
					llElementsForm.setVisibility(View.GONE);
				}
			}
			
			
			// A null comment list hides the block, while an empty list leaves it visible with no
			// reply rows.
			if(courseCommentData.getLessonComments()!= null){
				llComment.setVisibility(View.VISIBLE);
				List<LessonComment> lessonComments = courseCommentData.getLessonComments();
				if(!lessonComments.isEmpty()){
					
					int size = lessonComments.size();
					
					for(int i=0;i<size;i++){
						LessonComment lessonComment = lessonComments.get(i);
						View viewComment = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
						ImageView item_image = (ImageView) viewComment.findViewById(R.id.imv_comment);
						TextView tv_reply = (TextView) viewComment.findViewById(R.id.tv_reply);
						TextView tvTime = (TextView) viewComment.findViewById(R.id.tv_time);
						TextView tvCommentt = (TextView) viewComment.findViewById(R.id.tv_commentt);
						item_image.setVisibility(View.GONE);
						// Builds "poster name + 回复 + replyer name", so each comment is expected to
						// carry a poster and a reply with a replyer.
						tv_reply.setText(lessonComments.get(i).getPoster().getPetName() + "回复"+ lessonComments.get(i).getReply().getReplyer().getPetName());
						tvTime.setText(lessonComments.get(i).getCreateTime());
						tvCommentt.setText(lessonComments.get(i).getContent());
						llComment.addView(viewComment);
					}
				
				}
			}else {
				llComment.setVisibility(View.GONE);
			}
			
			return view;
		}
	}

	/**
	 * Runs on the first show and on every return to the page, so the list is rebuilt from page 1
	 * rather than adding to rows that are already loaded.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		//清除数据页数
		pageNumber = 1;
		if(adapter != null){
			adapter.clearData();
		}
		
		showLoading();
		requestLoader.loadTeaCourseComments(pageNumber, packageId, enrollInfoId);
		
		
		
	}
	
	@Override
	public void onResult(String requestUrl, Object result, boolean succeed) {
		// The loading dialog and the refresh indicator are cleared for every callback, before the
		// URL is checked, so neither stays on screen after any response.
		dismissLoading();
		this.refreshListView.onRefreshComplete();
		// The test asks whether the comment-list URL template ends with requestUrl; a requestUrl
		// equal to the template passes it.
		if("http://client.example/ws/trainLesson.do?action=getTeaCourseCommentDataById&pageNumber={pageNumber}&packageId={packageId}&enrollInfoId={enrollInfoId}".endsWith(requestUrl)){
			if(succeed){
				hasLoaded = true;
				Log.e(logId+"", "teacher 加载数据成功");
				PageBean pageBean = (PageBean)result;
				// A null page, a null list or an empty list adds no rows; the toast then tells an
				// empty first page apart from running out of later pages.
				if(pageBean != null && pageBean.getDataList() !=null && !pageBean.getDataList().isEmpty()){
					commentList = pageBean.getDataList();
					adapter.addData(commentList);
				}else{
					if(pageNumber == 1){
						ToastUtils.showToast(context, "抱歉,暂无数据!");
					}else {
						ToastUtils.showToast(context, "抱歉,已经没有更多数据了!");
					}
				}
			}else{
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
				// Lowering the index makes the next pull ask for the same page again: if page 3
				// fails, pageNumber goes back to 2, and the next pull requests 3 again.
				if(pageNumber > 1){
					pageNumber--;
				}
			}
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulls from either end both ask for the next page, and its rows are added after the ones
		// already loaded.
		pageNumber++;
		requestLoader.loadTeaCourseComments(pageNumber, packageId, enrollInfoId);
	}
	
}
