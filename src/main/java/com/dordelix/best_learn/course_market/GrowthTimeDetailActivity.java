/*
 * Shows a growth-time video's thumbnail, description, title, view count and a paged comment list,
 * and lets the user play, comment on and share it. initViews reads a SpecialVideo, an optional
 * advertisement id and a click type from the intent. With an advertisement id it first fetches a
 * video by that id, and onResult swaps it in before showing it and loading comments; without one
 * it shows the video and loads comments at once. ApiClient answers every request through onResult,
 * which dispatches on the url to the advertisement lookup, a comment page or a saved comment.
 * pageNumber is shared by the first load, pull refresh and the reload after a new comment.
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
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SpecialVideo;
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
 * 成长时光详情界面
 */
public class GrowthTimeDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView>,ResultCallback{
	private static final String logTag = GrowthTimeDetailActivity.class.getSimpleName();
	
	@ViewInject(R.id.tv_title)
	TextView titleView;
	
	@ViewInject(R.id.btn_share)
	ImageView shareButton;
	
	@ViewInject(R.id.rl_course_header)
	RelativeLayout courseHeader;
	
	@ViewInject(R.id.iv_play)
	ImageView playButton;
	
	@ViewInject(R.id.iv_thumbnail)
	ImageView thumbnailView;
	
	@ViewInject(R.id.tv_course_desc)
	TextView descView;
	
	@ViewInject(R.id.sv_content)
	PullToRefreshScrollView scrollRefresh;
	
	ScrollView scrollView;
	
	@ViewInject(R.id.mlv_result)
	MyListView commentList;
	
	@ViewInject(R.id.tv_comment_num)
	TextView commentCountView;

	@ViewInject(R.id.et_input)
	EditText commentInput;
	
	@ViewInject(R.id.tv_detail_watch_num)
	TextView watchCountView;
	
	@ViewInject(R.id.tv_name)
	TextView nameView;
	
	/**
	 * Starts as the intent's SpecialVideo and may be replaced by the advertisement lookup result;
	 * play, comment and share all read its id.
	 */
	SpecialVideo video; 
	/**
	 * Replaced by a new empty adapter on every loadComments call, and set on the list only when a
	 * non-empty page arrives.
	 */
	CommentAdapter commentAdapter;
	
	private double latitude;
	private double longitude;
	ApiClient lessonRequester =null;
	int pendingId = -1;
	int clickType = -1;
	//广告id
	int advertisementId = -1; 
	int pageNumber = 1;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_detai);
        ViewUtils.inject(this);
        initViews();
        
    }
    
    private void initViews(){
    	titleView.setText("成长时光视频");
    	scrollView = scrollRefresh.getRefreshableView();
    	scrollRefresh.setOnRefreshListener(this);
    	scrollRefresh.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);
    	shareButton.setVisibility(View.VISIBLE);
		lessonRequester = new ApiClient(context);
		lessonRequester.addListener(this);
		
		latitude = StarApplication.getInstance().latitude;
		longitude = StarApplication.getInstance().longitude;
		
		advertisementId = getIntent().getIntExtra("KEY_ARG_ADVERTISMENT_ID", -1);
		
		video = (SpecialVideo) getIntent().getSerializableExtra("KEY_COURSE_AD");
		// The intent's video is read before the branch, so the KEY_COURSE_AD extra must be present
		// even when an advertisement id is given.
		nameView.setText(video.getTitle());
		video.getAccessCount();
		watchCountView.setText(String.valueOf(video.getAccessCount()));
		clickType = getIntent().getIntExtra("KEY_ARG_COUNT_CLICK_TYPE",-1);
    	// With an advertisement id, the display and comment load wait for the lookup result in
    	// onResult; otherwise both start now.
    	if(advertisementId!=-1){
    		showLoading();
        	lessonRequester.getAdvertisementById(advertisementId);
    	}else{
    		showVideo(video);
    		loadComments();
    	}
    }
    
    /**
     * 重新加载界面
     */
    private void reloadVideo(){
    	showVideo(video);
    	loadComments();
    }

	private void loadComments() {
		// Hides the course header and shows the play button, then requests the comment page for
		// pageNumber; onResult fills the new adapter.
		courseHeader.setVisibility(View.GONE);
		playButton.setVisibility(View.VISIBLE);
		showLoading();
		List<VideoComment> comments =new ArrayList<VideoComment>();
		commentAdapter =new CommentAdapter(comments);
		lessonRequester.getCommentList(video.getId(),pageNumber);
	}
    
    private void showVideo(SpecialVideo video){
    	if(video!=null){
    	  ImageLoader.getInstance().displayImage(video.getImg(), thumbnailView);
    	  descView.setText(video.getVideoDesc());
    	}
    }
    
    @OnClick({R.id.iv_play,R.id.tv_back,R.id.tv_send,R.id.iv_logo,R.id.iv_thumbnail,R.id.btn_share})
    public void viewOnclick(View view){
		switch (view.getId()) {
		case R.id.tv_back:
			// The back button and onBackPressed both return RESULT_OK to the caller.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.iv_play:
		case R.id.iv_thumbnail:
		case R.id.iv_logo:
			Log.i(logTag,"======>>>tv_apply click");
				 video.getImg();
				 // Opens playback and records an access for the video id; the numeric arguments
				 // are passed as written.
				 NavigationUtils.playGrowthVideo(this,video,2);
				 lessonRequester.recordAccess(video.getId(), 6);
			break;
		case R.id.tv_send:
			// Sending a comment requires login; otherwise the login screen opens and nothing is
			// sent.
			if(!NavigationUtils.isLoggedIn()){
				NavigationUtils.openLogin(context);
			}else{
				String content= commentInput.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					ToastUtils.showToast(this,"请填写评价内容再提交");
				}else{
					// On success, onResult clears the comments and reloads them from page 1.
					lessonRequester.saveComment(video.getId(), content);
				}
			}
			
			break;
		case R.id.btn_share:
			// Sharing also requires login.
			if(!NavigationUtils.isLoggedIn()){
				NavigationUtils.openLogin(context);
			}else{
				if(clickType==6){
				}
				String _title = "成长时光视频";
				String summary = video.getTitle();// 摘要
				// The share link is the share template with {id} replaced by the video id.
				String linkurl = "http://client.service.example/ws/share.do?action=shareGoodLesson&id={id}".replace("{id}", String.valueOf(video.getId()));
				String weiBoContent = "成长时光视频";
				ShareUtils.showShareWithComment(this, _title, summary, linkurl, weiBoContent);
			}
			
			break;
		}
    }
    
    
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// The loading dialog and the pull indicator end on every response, before dispatch.
		dismissLoading();
		scrollRefresh.onRefreshComplete();
		// This branch matches when the url is a trailing part of the advertisement template; the
		// other two branches need an exact match.
		if("http://client.example/ws/share.do?action=getAdvertisementById&id={id}".endsWith(url)){
			if(success){
				// The fetched video replaces the current one, and then its details and comments
				// are loaded.
				video = (SpecialVideo) result;
				reloadVideo();
			}else{
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		}else if("http://client.example/ws/publicClass.do?action=publicClassCommentList&pageNumber={pageNumber}&videoId={videoId}".equals(url)){
			if(success){
				ResponseMsg message = (ResponseMsg) result;
				PageBean pageBean = (PageBean) message.getT();
				// Only a non-empty page is used; an empty page leaves the comments and the count
				// unchanged.
				if(pageBean!=null&&!pageBean.getDataList().isEmpty()){
					if(pageNumber == 1){
						// The total count is set only from page 1, so later pages do not change
						// it.
						commentCountView.setText(String.valueOf(pageBean.getRecordCount()));	
					}
					List<VideoComment> comment = pageBean.getDataList();
					commentAdapter.addComments(comment);
					// Setting the adapter again after appending attaches it the first time it has
					// data.
					commentList.setAdapter(commentAdapter);
					
				}
			}
		}else if("http://client.example/ws/publicClass.do?action=savePublicClassComment".equals(url)){
			if(success){
				String msg =(String)result;
				ToastUtils.showToast(this, "评论成功");
				// Clearing the adapter and resetting to page 1 stops the reload from duplicating
				// comments already shown.
				commentAdapter.clear();
				commentInput.setText(null);
				pageNumber =1;
				showLoading();
				lessonRequester.getCommentList(video.getId(),pageNumber);
			}else{
				ToastUtils.showToast(this, "评论失败");
			}
			
		}
		
		
	}
	
	/**
	 * Holds the comments gathered across pages; getItem and getItemId return placeholder values.
	 */
	class CommentAdapter extends BaseAdapter{

		private List<VideoComment> comments;
		
		public CommentAdapter(List<VideoComment> comments){
			this.comments=comments;
		}
		
	
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return comments==null?0:comments.size();
		}
		
		public void clear() {
			comments.clear();
			notifyDataSetChanged();
		}
		
		public void addComments(List<VideoComment> list){
			comments.addAll(list);
			notifyDataSetChanged();;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		class  CommentViewHolder{
			public CommentViewHolder() {
			}

			CircleImageView avatarView;
			TextView nameView;
			TextView accountView;
			TextView timeView;
			TextView contentView;
		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommentViewHolder holder;
			// Rows are recycled: a new row and its holder are inflated only when convertView is
			// null; otherwise the holder comes from the view's tag.
			if(convertView==null){
				holder = new CommentViewHolder();
				convertView=LayoutInflater.from(context).inflate(R.layout.item_open_course_comment_detail, null);
				holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.accountView =(TextView) convertView.findViewById(R.id.tv_account);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.contentView =(TextView) convertView.findViewById(R.id.tv_desc);
				convertView.setTag(holder);
			}else{
				holder = (CommentViewHolder) convertView.getTag();
			}
			if(comments!=null&&comments.size()>0){
				VideoComment comment = comments.get(position);
				String userIcon = comment.getUser().getAvatar();
				ImageLoader.getInstance().displayImage(userIcon,holder.avatarView);
				holder.nameView.setText(comment.getUser().getPetName());
				holder.timeView.setText(comment.getCreateTime());
				holder.contentView.setText(comment.getContent());
			}
			return convertView;
		}
		
	}


	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// A pull refresh asks for the next page, and onResult appends it without changing the
		// total count.
		pageNumber = pageNumber+1;
		lessonRequester.getCommentList(video.getId(),pageNumber);
		
	}
}
