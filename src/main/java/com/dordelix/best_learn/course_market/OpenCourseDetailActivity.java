/*
 * Displays an advertised public course with its title, thumbnail, description and watch count,
 * plays its video, and lists, pages and posts comments. initView reads the Advertisement extra.
 * When KEY_ARG_ADVERTISMENT_ID is given it refetches the course by that id; otherwise it shows the
 * extra at once. Both paths end in loadCourseData, which requests organization info and, only for
 * click type 3, creates the comment adapter and asks for a comment page. Every ApiClient reply
 * reaches onResult, which dispatches on the callback key. pageNumber is shared: pull-to-refresh
 * advances it and a successful comment post resets it to 1.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.VideoComment;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ShareUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.CircleImageView;
import com.dordelix.best_learn.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课详情页
 * 可以观看视频，可以发表评论信息
 */
public class OpenCourseDetailActivity extends BaseActivity 
implements PullToRefreshBase.OnRefreshListener<ScrollView>,ResultCallback{
	private static final String TAG = CourseDetailActivity.class.getSimpleName();
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.btn_share)
	ImageView shareButton;
	@ViewInject(R.id.tv_title_course_market)
	TextView titleCourseMarketView;/** 课程标题 */
	@ViewInject(R.id.rl_course_header)
	RelativeLayout headerLayout;/** 头部布局 */
	@ViewInject(R.id.iv_play)
	ImageView playButton;/** 开始播按钮 */
	@ViewInject(R.id.iv_thumbnail)
	ImageView thumbnailView;/** 缩略图 */
	@ViewInject(R.id.tv_course_desc)
	TextView descView;/** 课程详情 */
	@ViewInject(R.id.sv_content)
	PullToRefreshScrollView refreshScrollView;/** 滚动布局 */
	/**
	 * Inner ScrollView of refreshScrollView, taken in initView.
	 */
	ScrollView scrollView;
	@ViewInject(R.id.mlv_result)
	MyListView commentListView;/** 评论列表 */
	@ViewInject(R.id.tv_active_comment_num)
	TextView commentNumView;/** 所有评论的数量 */
	@ViewInject(R.id.et_input)
	EditText inputEdit;/** 评论编辑框 */
	@ViewInject(R.id.tv_watch_num)
	TextView watchNumView;/** 观看数量 */
	
	/**
	 * Course on screen; read from the KEY_COURSE_AD extra and replaced when getAdvertisementById
	 * succeeds.
	 */
	Advertisement advertisement;
	OrganizationInfo organizationInfo;/** 机构信息 */
	CourseCommentAdapter commentAdapter;
	
	private double longitude;
	private double latitude;
	
	ApiClient dataRequester = null;
	
	int pendingIndex = -1;
	
	/**
	 * Only the value 3 changes behaviour here: it turns on comment loading in loadCourseData.
	 */
	int clickType = -1;/**来自哪个模块的点击*/
	
	int advertisementId = -1;
	/**
	 * Starts at 1. onRefresh increments it before each request, a successful post sets it back to
	 * 1, and the total-count header is only written while it is 1.
	 */
	int pageNumber = 1;/** 记录页码，刷新时加载下一页*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_course_detai);
		ViewUtils.inject(this);
		initView();
	}
	
	private void initView(){
		scrollView = refreshScrollView.getRefreshableView();
		refreshScrollView.setOnRefreshListener(this);
		refreshScrollView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),
                PullToRefreshBase.Mode.BOTH);
		shareButton.setVisibility(View.VISIBLE);
		dataRequester = new ApiClient(context);
		dataRequester.addListener(this);
		
		longitude = StarApplication.getInstance().longitude;
        latitude = StarApplication.getInstance().latitude;
		
		// -1 means no id was passed, in which case the KEY_COURSE_AD object is shown as is.
		advertisementId = getIntent().getIntExtra("KEY_ARG_ADVERTISMENT_ID", -1);
		advertisement = (Advertisement) getIntent().getSerializableExtra("KEY_COURSE_AD");
		// The extra is dereferenced here before any id-based reload, so KEY_COURSE_AD must be
		// present even when an id is also passed.
		titleCourseMarketView.setText(advertisement.getName());
		watchNumView.setText(String.valueOf(advertisement.getAccessCount()));
		
		/** 来自哪个模块的点击*/
		clickType = getIntent().getIntExtra("KEY_ARG_COUNT_CLICK_TYPE", -1);
		
		// With an id, display waits for the getAdvertisementById reply, whose success branch calls
		// reloadDetail; without one, the passed object is shown and its data requested now.
		if(advertisementId != -1){
			showLoading();
			dataRequester.getAdvertisementById(advertisementId);
		}else{
			showAdvertisement(advertisement);
			loadCourseData();
		}
    	
	}

	private void reloadDetail(){
		showAdvertisement(advertisement);
		loadCourseData();
	}

	private void loadCourseData(){
		
		headerLayout.setVisibility(View.GONE);
		playButton.setVisibility(View.VISIBLE);
		
		showLoading();
		dataRequester.loadOrgInfoByLessonId(longitude, latitude, advertisement.getId());
		// For other click types commentAdapter stays null, so comment-page replies add nothing to
		// the list.
		if(clickType == 3){
			List<VideoComment> commentList = new ArrayList<VideoComment>();
			// The adapter keeps this list by reference and changes it through appendComments and
			// clearComments; it is attached to commentListView only when a non-empty page arrives.
			commentAdapter = new CourseCommentAdapter(commentList);
			dataRequester.getCommentList(advertisement.getId(), pageNumber);
		}
		
	}
	
	private void showAdvertisement(Advertisement ad){
		if(ad != null){
			titleView.setText(ad.getName());
			ImageLoader.getInstance().displayImage(ad.getPath(), thumbnailView);
			descView.setText(ad.getDesc());
		}
	}
	
	@OnClick({R.id.tv_back, R.id.tv_send, R.id.btn_share, R.id.iv_thumbnail, R.id.iv_play, R.id.iv_logo})
    public void viewOnclick(View view) {
    	switch (view.getId()) {
    	case R.id.iv_logo:
    	// Logo, play button and thumbnail all play the same video and record an access of type 3.
    	case R.id.iv_play:
    	case R.id.iv_thumbnail:
    		Log.i(TAG, "======>>>tv_apply click");
    		NavigationUtils.playSpecVideo(this, advertisement);
    		dataRequester.recordAccess(advertisement.getId(), 3);
    		break;
    	case R.id.tv_back:
    		setResult(RESULT_OK);
    		finish();
    		
    		break;
    	case R.id.tv_send:
    		//提交评论
    		String comment = inputEdit.getText().toString().trim();
    		// The text is trimmed first, so input made only of spaces is also rejected.
    		if(TextUtils.isEmpty(comment)){
    			ToastUtils.showToast(this, "请填写评价内容再提交");
    			return;
    		}
    		dataRequester.saveComment(advertisement.getId(), comment);
    		break;    	
    	case R.id.btn_share:
    		if(clickType == 3){
    			
    		}
    		// The {id} placeholder becomes the course id to form the shared link.
    		String shareUrl = "http://client.studyapp.example/ws/share.do?action=shareGoodLesson&id={id}".replace("{id}", String.valueOf(advertisement.getId()));
    		ShareUtils.showShareWithComment(this, "公开课", advertisement.getName(), shareUrl, "公开课");
    		break;
		default:
			break;
    	}
	}
	
	@Override
	public void onBackPressed() {
		// Both the back control and the system back button report RESULT_OK to the caller.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
	
	@Override
	public void onResult(String cmdName, Object data, boolean success) {
		// The loading dialog and the pull-to-refresh indicator are cleared for every reply before
		// dispatch.
		dismissLoading();
		refreshScrollView.onRefreshComplete();
		
		// 根据课程获取机构数据
		if ("http://client.example/ws/trainLesson.do?action=getOrgInfoByLessonId&longitude={longitude}&latitude={latitude}&lessonId={lessonId}".endsWith(cmdName)) {
			if(success){
				organizationInfo = (OrganizationInfo) data;
			}
		} else if ("http://client.example/ws/share.do?action=getAdvertisementById&id={id}".endsWith(cmdName)) {
			if(success){
				advertisement = (Advertisement) data;
				reloadDetail();
			}else{
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		}else if("http://client.example/ws/publicClass.do?action=publicClassCommentList&pageNumber={pageNumber}&videoId={videoId}".equals(cmdName)){
			if(success){
				ResponseMsg<PageBean<VideoComment>> responseData = (ResponseMsg<PageBean<VideoComment>>) data;
				PageBean<VideoComment> pageBean = responseData.getT();
				// A missing or empty page leaves the list and header untouched, while pageNumber
				// has already advanced.
				if(pageBean != null && commentAdapter != null && !pageBean.getDataList().isEmpty()){
					// 显示评论
					if(pageNumber == 1){
						commentNumView.setText(getResources().getString(R.string.str_comment_total_num)
								.replace("{count}", String.valueOf(pageBean.getRecordCount())));
					}
					List<VideoComment> comments = pageBean.getDataList();
					commentAdapter.appendComments(comments);
					// The same adapter is set again for each non-empty page.
					commentListView.setAdapter(commentAdapter);
				}
			}
		}else if("http://client.example/ws/publicClass.do?action=savePublicClassComment".equals(cmdName)){
			if(success){
				ToastUtils.showToast(this, (String) data);
				// 刷新评论列表
				if(commentAdapter != null){
					// Clearing first means the reload of page 1 replaces the old entries instead
					// of appending after them.
					commentAdapter.clearComments();
				}
				inputEdit.setText(null);
				pageNumber = 1;
				showLoading();
				dataRequester.getCommentList(advertisement.getId(), pageNumber);
				
			}else{
				ToastUtils.showToast(this, "评论失败");
			}
		}
	}
	
	/**
	 * Adapter over the comment list. getItem returns null and getItemId returns 0, so rows are
	 * identified only by position in getView.
	 */
	class CourseCommentAdapter extends BaseAdapter{
		
		private List<VideoComment> comments;
		
		public CourseCommentAdapter(List<VideoComment> comments) {
			this.comments = comments;
		}

		@Override
		public int getCount() {
			// A null list counts as empty here, but clearComments and appendComments need a
			// non-null list.
			return comments == null ? 0 : comments.size();
		}
		
		public void clearComments(){
			comments.clear();
			this.notifyDataSetChanged();
		}
		
		public void appendComments(List<VideoComment> appendedComments){
			comments.addAll(appendedComments);
			this.notifyDataSetChanged();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			final CommentViewHolder viewHolder;
			// Rows are recycled. A row is inflated and its views cached in a CommentViewHolder tag
			// only when convertView is null.
			if(convertView == null){
				viewHolder = new CommentViewHolder();
				convertView = LayoutInflater.from(context)
						.inflate(R.layout.item_open_course_comment_detail, null);
				viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.accountView = (TextView) convertView.findViewById(R.id.tv_account);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
				
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (CommentViewHolder) convertView.getTag();
			}
			
			if(comments != null && comments.size() > 0){
				final VideoComment comment = comments.get(position);
				// The avatar and name come from comment.getUser(), so each comment needs a user
				// attached.
				String userLogoUrl = comment.getUser().getAvatar();
				ImageLoader.getInstance().displayImage(userLogoUrl, viewHolder.avatarView);
				viewHolder.nameView.setText(comment.getUser().getPetName());
				viewHolder.timeView.setText(comment.getCreateTime());
				viewHolder.descView.setText(comment.getContent());
			}
			
			return convertView;
		}
		
		class CommentViewHolder{
			CircleImageView avatarView;
			TextView nameView;
			TextView accountView;
			TextView timeView;
			TextView descView;
		}
	
	}

	/** 刷新时加载下一页评论 */
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// A pull in either direction (Mode.BOTH) requests the next page, which is appended;
		// earlier pages are not requested again here.
		pageNumber++;
		dataRequester.getCommentList(advertisement.getId(), pageNumber);
	}
	
}
