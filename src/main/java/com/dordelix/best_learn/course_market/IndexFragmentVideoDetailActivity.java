/*
 * Shows one advertised video, with name, view count, thumbnail and description at the top and a
 * paged comment list below, inside a pull-to-refresh scroll view. The Advertisement object comes
 * from the intent. When an ad ID extra is present the ad is fetched again and the result replaces
 * that object before binding; otherwise the intent's copy is bound at once. Comments load page by
 * page into a VideoCommentAdapter that is attached to the list only when results arrive, and
 * posting a comment clears the list and reloads from page 1. Both ways back return RESULT_OK.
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
 * 成长时光视频
 */
public class IndexFragmentVideoDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView>,
        ResultCallback {

    /**
     * Tag for the log call in the click handler.
     */
    private static final String logTag = IndexFragmentVideoDetailActivity.class.getSimpleName();
    
    @ViewInject(R.id.tv_title)
    TextView titleText;
    
    /** 分享按钮 */
    @ViewInject(R.id.btn_share)
    ImageView shareButton;
    
    /** 视频详情  */
    @ViewInject(R.id.rl_course_header)
    RelativeLayout headerLayout;
    
    @ViewInject(R.id.iv_play)
    ImageView playButton;
    
    @ViewInject(R.id.iv_thumbnail)
    ImageView thumbnail;
    
    @ViewInject(R.id.tv_course_desc)
    TextView descText;
    
    /** 下拉刷新 */
    @ViewInject(R.id.sv_content)
    PullToRefreshScrollView refreshScroll;
    
    ScrollView scrollView;
    
    /** 评论列表 */
    @ViewInject(R.id.mlv_result)
    MyListView commentList;
    
    @ViewInject(R.id.tv_comment_num)
    TextView commentCountText;
    
    @ViewInject(R.id.et_input)
    EditText inputEdit;
    
    @ViewInject(R.id.tv_detail_watch_num)
    TextView watchCountText;
    
    @ViewInject(R.id.tv_name)
    TextView nameText;
    
    VideoCommentAdapter adapter;
    
    Advertisement advertisement;
    
    
    private double latitude;	
    private double longitude;

    ApiClient requester = null;

    int lastIndex = -1;

    /** 点击统计类型,6 为广告详情 */
    int clickType = -1;

    /** 广告ID */
    int adId = -1;
    
    /**
     * Comment page to request next; a pull increments it, and a successful post resets it to 1.
     */
    int pageNumber = 1;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_open_course_detai);
        // Binds the @ViewInject fields and the @OnClick handler below; it must follow
        // setContentView.
        ViewUtils.inject(this);
        
        initViews();
    }

    /**
     * 初始化详情界面
     */
    private void initViews() {
        
    	titleText.setText("成长时光视频");
        // The pull listener reloads comments, not the whole page, for both pull directions.
        scrollView = refreshScroll.getRefreshableView();
        refreshScroll.setOnRefreshListener(this);
        refreshScroll.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        shareButton.setVisibility(View.VISIBLE);
        
        requester = new ApiClient(context);
        requester.addListener(this);
        
        latitude = StarApplication.getInstance().longitude;
        longitude = StarApplication.getInstance().latitude;
        
        // -1 means the extra is absent; any other value triggers a fetch by ID.
        adId = getIntent().getIntExtra("KEY_ARG_ADVERTISMENT_ID", -1);
        advertisement = (Advertisement) getIntent().getSerializableExtra("KEY_COURSE_AD");
        
        // Requires the KEY_COURSE_AD extra, since advertisement is dereferenced here even when a
        // fetch follows. Name and view count come from this object and are not updated after the
        // fetch.
        nameText.setText(advertisement.getName());
        watchCountText.setText(String.valueOf(advertisement.getAccessCount()));
        
        clickType = getIntent().getIntExtra("KEY_ARG_COUNT_CLICK_TYPE", -1);
        // With an ID, binding and loading comments wait for the fetch result in onResult; without
        // one they happen now.
        if (adId != -1) {
            showLoading();
            requester.getAdvertisementById(adId);
        } else {
            bindAdvertisement(advertisement);
            loadComments();
        }
        
    }

    /**
     * 显示广告信息并加载评论
     */
    private void reloadAdvertisement() {
        // Runs once a fetch by ID has succeeded, binding the fetched ad and then loading its
        // comments.
        bindAdvertisement(advertisement);
        loadComments();
    }

    
    /**
     * 加载评论列表
     */
    private void loadComments() {
    	// Hides the header layout and shows the play button before the comments load.
    	headerLayout.setVisibility(View.GONE);
    	playButton.setVisibility(View.VISIBLE);
        showLoading();
        
        // Each call builds a new, empty adapter; it is attached to commentList only in onResult,
        // once a non-empty page arrives.
        List<VideoComment> items = new ArrayList<>();
        adapter = new VideoCommentAdapter(items);
        requester.getCommentList(advertisement.getId(), pageNumber);
    }


    

    private void bindAdvertisement(Advertisement advertisement) {
        // A null ad leaves the thumbnail and description unchanged.
        if (advertisement != null) {
            ImageLoader.getInstance().displayImage(advertisement.getPath(), thumbnail);
            descText.setText(advertisement.getDesc());
        }
    }

    
    /**
     * xUtils routes clicks on these IDs to this method once ViewUtils.inject has run.
     */
    @OnClick({R.id.iv_thumbnail, R.id.iv_play, R.id.tv_back, R.id.tv_send, R.id.iv_logo, R.id.btn_share})
    public void viewOnclick(View v) {
        int vID = v.getId();
        switch (vID) {
        case R.id.iv_play:
        case R.id.iv_logo:
        case R.id.iv_thumbnail:
            Log.i(logTag, "======>>>tv_apply click");
            NavigationUtils.playVideoUrl(this, advertisement.getVideoUrl());
            // Records an access with click type 6 each time the video is opened, from any of the
            // three views.
            requester.recordAccess(advertisement.getId(), 6);
            break;
            
        case R.id.tv_back:
            // Returns RESULT_OK to the caller, the same as onBackPressed.
            setResult(RESULT_OK);
            finish();
            break;
            
        case R.id.tv_send:
            if (NavigationUtils.isLoggedIn()) {
                // Whitespace is trimmed, so input made only of spaces counts as empty.
                String content = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this, "请填写评价内容再提交");
                } else {
                    // The outcome arrives in onResult's save-comment branch.
                    requester.saveComment(advertisement.getId(), content);
                }
            } else {
                // Login is required both to comment and to share.
                NavigationUtils.openLogin(context);
            }
            break;
            
        case R.id.btn_share:
            if (NavigationUtils.isLoggedIn()) {
                if (clickType == 6) {
                	
                }
                // The share link comes from the URL template with the {id} placeholder replaced by
                // the ad ID; ID 42 puts "42" in place of "{id}".
                ShareUtils.showShareWithComment(this, "成长时光视频", advertisement.getName(),
                        "http://client.learning.example/ws/share.do?action=shareGoodLesson&id={id}"
                        .replace("{id}", String.valueOf(advertisement.getId())), "成长时光视频");
            } else {
                NavigationUtils.openLogin(context);
            }
            
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same result code as the in-page back button.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    
    /**
     * 请求结果回调
     */
    @Override
    public void onResult(String action, Object data, boolean success) {
        dismissLoading();
        refreshScroll.onRefreshComplete();
        // Uses endsWith, so this branch is taken when the returned action is the template or any
        // trailing part of it.
        if ("http://client.example/ws/share.do?action=getAdvertisementById&id={id}".endsWith(action)) {
            if (success) {
                // The fetched ad replaces the intent's copy, so later plays, shares and comment
                // requests use its ID.
                advertisement = (Advertisement) data;
                reloadAdvertisement();
            } else {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
            }
        } else if ("http://client.example/ws/publicClass.do?action=publicClassCommentList&pageNumber={pageNumber}&videoId={videoId}".equals(action)) {
            if (success) {
                // The comment page arrives wrapped, with the PageBean inside the ResponseMsg.
                ResponseMsg result = (ResponseMsg) data;
                PageBean pageBean = (PageBean) result.getT();
                // A missing or empty page changes nothing and shows no message.
                if (pageBean != null && !pageBean.getDataList().isEmpty()) {
                    if (pageNumber == 1) {
                        // The total comment count is taken only from the first page's record
                        // count.
                        commentCountText.setText(String.valueOf(pageBean.getRecordCount()));
                    }
                    List<VideoComment> items = pageBean.getDataList();
                    adapter.addItems(items);
                    // Setting the adapter on every page is what first connects the one created in
                    // loadComments to the list.
                    commentList.setAdapter(adapter);
                }
            }
        } else if ("http://client.example/ws/publicClass.do?action=savePublicClassComment".equals(action)) {
            if (success) {
                String result = (String) data;
                ToastUtils.showToast(this, "评论成功");
                // Clears the list and resets to page 1 so the new comment appears in a fresh
                // reload instead of after the pages already shown.
                adapter.clear();
                inputEdit.setText(null);
                pageNumber = 1;
                showLoading();
                requester.getCommentList(advertisement.getId(), pageNumber);
            } else {
                ToastUtils.showToast(this, "评论失败");
            }
        }

    }


	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Any pull asks for the next page, and its comments are appended to the current list.
		pageNumber ++;
		requester.getCommentList(advertisement.getId(), pageNumber);
	}
	
	/**
	 * 评论列表数据适配器
	 */
	class  VideoCommentAdapter extends BaseAdapter {
		
		private List<VideoComment> items;
		
		
		public VideoCommentAdapter(List<VideoComment> items) {
			this.items = items;
		}
		
		@Override
		public int getCount() {
			// A null list counts as empty.
			return items == null ? 0 : items.size();
		}
		
		public void clear() {
			items.clear();
			notifyDataSetChanged();
		}
		
		public void addItems(List<VideoComment> items) {
			this.items.addAll(items);
			notifyDataSetChanged();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			VideoCommentViewHolder viewHolder;
			
			if (convertView == null) {
				viewHolder = new VideoCommentViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_open_course_comment_detail, null);
				viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
				viewHolder.nameText  = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.accountText = (TextView) convertView.findViewById(R.id.tv_account);
				viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
				viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (VideoCommentViewHolder) convertView.getTag();
			}
			
			// Binds nothing when the list is empty.
			if (items != null && items.size() > 0) {
				
				VideoComment videoComment = items.get(position);
				
				/** 显示头像,依赖于图片显示框架ImageLoader */
				String avatarPath = videoComment.getUser().getAvatar();
				ImageLoader.getInstance().displayImage(avatarPath, viewHolder.avatar);
				
				// Assumes every comment carries a user, since its avatar and nickname are read
				// without a null check.
				viewHolder.nameText.setText(videoComment.getUser().getPetName());
				viewHolder.timeText.setText(videoComment.getCreateTime());
				viewHolder.descText.setText(videoComment.getContent());
				
			}
			
			
			return convertView;
		}
		
		
		class VideoCommentViewHolder {
				CircleImageView avatar;
				TextView nameText;
				TextView accountText;
				TextView timeText;
				TextView descText;
			}
		
	}
}
