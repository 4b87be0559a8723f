/*
 * Shows the public-course list one page at a time, loading more on a pull at the bottom. initViews
 * registers this activity with an ApiClient and requests page 1. onResult appends each non-empty
 * page to OpenCourseAdapter and shows a toast when a page is empty. pageNumber is raised by
 * onRefresh and lowered again by onResult when a later page fails, and a RESULT_OK sent back to
 * onActivityResult clears the rows and restarts from page 1.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreOpenCourseActivity extends BaseActivity implements  PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
	@ViewInject(R.id.tv_title)
	TextView titleView;
	
	@ViewInject(R.id.lv_content)
	PullToRefreshListView listView;
	ListView refreshableListView;
	
	ApiClient dataRequester;
	OpenCourseAdapter adapter;

	/**
	 * Page last requested; set back to 1 whenever the list is reloaded.
	 */
	int pageNumber = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_open_course);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews(){
		titleView.setText("公开课");
		
		listView.setOnRefreshListener(this);
		refreshableListView = listView.getRefreshableView();
		
		// Only the bottom pull is enabled, so a pull always means the next page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		
		dataRequester = new ApiClient(this);
		dataRequester.addListener(this);
		showLoading();
		dataRequester.loadPublicClasses(pageNumber);
		
		List<Advertisement> list = new ArrayList<Advertisement>();
		adapter = new OpenCourseAdapter(list);
		refreshableListView.setAdapter(adapter);
		
	}
	
	@OnClick({R.id.btn_left})
	public void viewOnclick(View view){
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code, so any screen that returns RESULT_OK
		// triggers a full reload.
		switch (resultCode) {
		case Activity.RESULT_OK:
			if(null != adapter){
				adapter.clear();
			}
			// Reset before reloading, so the cleared adapter is refilled from the first page and
			// not appended after old data.
			pageNumber = 1;
			dataRequester.loadPublicClasses(pageNumber);
			break;
		
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNumber+=1;
		dataRequester.loadPublicClasses(pageNumber);
	}
	@Override
	public void onResult(String tag, Object result, boolean success) {
		dismissLoading();
		listView.onRefreshComplete();
		if("http://client.example/ws/publicClass.do?action=listPublic&pageNumber={pageNumber}".equals(tag)){
			// Undoes onRefresh's increment after a failed later page, so the next pull retries the
			// same page.
			if (!success && pageNumber > 1) {
				pageNumber -= 1;
			}
			if (success) {
				PageBean<Advertisement> pageData = (PageBean<Advertisement>) result;
	             // A missing or empty page adds nothing and leaves pageNumber as it is; the toast
	             // text depends on whether this was the first page.
	             if(pageData != null && (!pageData.getDataList().isEmpty())){
	            	 List<Advertisement> ads = pageData.getDataList();
	            	 adapter.addCourses(ads);
	             }else{
	            	 if(pageNumber == 1){
	            		 ToastUtils.showToast(this,"抱歉,还没有视频哦");
	            	 }else{
	            		 ToastUtils.showToast(this,"抱歉,已经没有更多视频");
	            	 }
	            	
	             }
			}
			
		}
	}
	
	/**
	 * Keeps the activity's list by reference; clear and addCourses edit it in place and notify the
	 * ListView.
	 */
	class OpenCourseAdapter extends BaseAdapter{
		final MoreOpenCourseActivity activity = MoreOpenCourseActivity.this;
		private List<Advertisement> courses;
		public OpenCourseAdapter(List<Advertisement> courses) {
			super();
			this.courses = courses;
		}
		public void clear(){
			courses.clear();
			notifyDataSetChanged();
		}
		public void addCourses(List<Advertisement> ads){
			courses.addAll(ads);
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return null == courses ? 0 : courses.size();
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
			OpenCourseViewHolder holder;
			// Each row is inflated once and then recycled; the holder in the view's tag saves the
			// lookups on reuse.
			if(null == convertView){
				holder = new OpenCourseViewHolder();
				convertView = LayoutInflater.from(MoreOpenCourseActivity.this).inflate(R.layout.item_more_open_course, null);
				holder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_video);
				holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_video);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_video_name);
				holder.watchCountText = (TextView) convertView.findViewById(R.id.tv_watch_num);
				holder.commentCountText = (TextView) convertView.findViewById(R.id.tv_comment_num);
				convertView.setTag(holder);
				
			}else{
				holder = (OpenCourseViewHolder) convertView.getTag();
			}
			Advertisement video;
			if((video = courses.get(position)) != null){
				ImageLoader.getInstance().displayImage(video.getPath(), holder.thumbnail);
				holder.nameText.setText(video.getName());
				holder.watchCountText.setText(String.valueOf(video.getAccessCount()));
				holder.commentCountText.setText(String.valueOf(video.getCommentNum()));
				// A new listener on each bind keeps a recycled row pointing at its current course.
				holder.container.setOnClickListener(new OpenCourseAdClickListener(this,video));
			}
			return convertView;
		}
		
		class OpenCourseViewHolder{
			ImageView thumbnail;
			TextView nameText;
			TextView watchCountText;
			TextView commentCountText;
			RelativeLayout container;
		}
	}
}
