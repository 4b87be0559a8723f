/*
 * Shows a paged, searchable list of advertised videos with cover, name, view count and praise
 * count, and loads more when the user pulls up from the bottom. initViews reads the location once
 * from StarApplication and requests page 1 with the current search text. The search button clears
 * the list, resets page to 1 and requests again, and each pull requests the next page with the
 * same location. onResult appends each returned page to VideoAdapter, and after a successful
 * praise response it adds one to the praise count of the entry at position. Row taps go to
 * CourseGiveAdClickListener and CourseGiveItemClickListener along with the row's entry and index.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreGoodCourseGiveActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback {
	@ViewInject(R.id.lv_content) PullToRefreshListView refreshList;
	@ViewInject(R.id.et_search) EditText searchEdit;
	ListView listView;
	/***接口调用**/
	ApiClient api;
	/***列表适配器**/
	VideoAdapter adapter;
	/**
	 * 选中的item
	 */
	int position;
	Context context;
	/**
	 * Next page to request; it starts at 1, goes up with each pull and is reset to 1 by a search.
	 */
	int page=1;
	
	private String province;
	private String city;
	private String area;
	
	boolean searchActive=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_good_course_give_layout);
		// Injects the annotated views and binds viewOnclick to the back and search buttons, so it
		// must follow setContentView.
		ViewUtils.inject(this);
		context = this;
		initViews();
	}

	/***初始化控件**/
	private void initViews() {
		refreshList.setOnRefreshListener(this);
		listView=refreshList.getRefreshableView();
		// Only a pull from the bottom triggers onRefresh, which matches its use as load-more.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		api=new ApiClient(MoreGoodCourseGiveActivity.this);
		api.setCallback(this);
		// The location values are read once here and reused unchanged for every request from this
		// screen.
		province = StarApplication.getInstance().address;
		city = StarApplication.getInstance().province;
		area = StarApplication.getInstance().city;
		// The first request sends page 1 with whatever text the search box holds at creation.
		api.loadAdvertisements(searchEdit.getText().toString().trim(), String.valueOf(page),province,city,area);
		showProgress();
		// The adapter wraps this list directly, and clear, addItems and the praise update all
		// modify it.
		List<Advertisement> advertisements=new ArrayList<Advertisement>();
		adapter=new VideoAdapter(advertisements);
		listView.setAdapter(adapter);
	}
	
	
	@OnClick({R.id.iv_back,R.id.imv_search})
	public void viewOnclick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.imv_search:
			// Clearing before the request is needed because onResult only ever appends; without it
			// the search results would follow the old rows.
			if(adapter!=null){
				adapter.clear();
			}
			String condition=searchEdit.getText().toString().trim();
			page=1;
			showProgress();
			api.loadAdvertisements(condition, String.valueOf(page),province,city,area);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}

	/***刷新的监听器***/
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The next page uses the search text as it is now, so editing the box without pressing
		// search changes the filter partway through the list.
		page++;
		api.loadAdvertisements(searchEdit.getText().toString().trim(), String.valueOf(page),province,city,area);
	}

	/***接口回调的监听器***/
	@Override
	public void onResult(String method, Object result, boolean success) {
		dismissProgress();
		// Both indicators are closed before any branch, so they also close on failure or on an
		// unmatched method.
		refreshList.onRefreshComplete();
		if("http://client.example/ws/trainLesson.do?action=getAdvertisementList&name={name}&pageNumber={pageNumber}&province={province}&city={city}&area={area}".equals(method)){
			if(success){
				PageBean beans=(PageBean)result;
				// A null or empty page adds nothing: page 1 reports there are no videos and later
				// pages report there are no more. A failed list request shows no message.
				if(beans!=null&&!beans.getDataList().isEmpty()){
					adapter.addItems(beans.getDataList());
				}else {
					if(page==1){
						ToastUtils.showToast(MoreGoodCourseGiveActivity.this, "抱歉,还没有视频哦");
					}else {
						ToastUtils.showToast(MoreGoodCourseGiveActivity.this, "抱歉,已经没有更多视频");
					}
				}
			}
		}else if("http://client.example/ws/growthTime.do?action=addPraise&videoId={videoId}&type={type}".equals(method)){
			if(success){
				String objresult=(String)result;
				ToastUtils.showToast(MoreGoodCourseGiveActivity.this, "点赞成功");
				// position picks the entry to update; for example, with position 2 and a praise
				// count of 5, that entry becomes 6 and notifyDataSetChanged redraws it.
				Advertisement advertise=adapter.getItems().get(position);
				advertise.setPraiseCount(advertise.getPraiseCount()+1);
				adapter.notifyDataSetChanged();
			}else {
				// Any failed praise call is reported as a praise the user has already given.
				ToastUtils.showToast(MoreGoodCourseGiveActivity.this, "抱歉,您已点赞过了");
			}
		}
	}
	
	class VideoAdapter extends BaseAdapter{
		List<Advertisement> items;
		final MoreGoodCourseGiveActivity outer = MoreGoodCourseGiveActivity.this;
		public VideoAdapter(List<Advertisement> items){
			this.items=items;
		}
		public void clear(){
			items.clear();
			this.notifyDataSetChanged();
		}
		public List<Advertisement> getItems(){
			return items;
		}
		public void addItems(List<Advertisement> addItems){
			items.addAll(addItems);
			this.notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return items==null?0:items.size();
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
			VideoHolder holder=null;
			// A new row is inflated once and its views are cached in a VideoHolder tag, which
			// recycled rows reuse.
			if(convertView==null){
				holder=new VideoHolder();
				convertView=LayoutInflater.from(MoreGoodCourseGiveActivity.this).inflate(R.layout.item_more_good_course_give, null);
				holder.coverImage=(ImageView)convertView.findViewById(R.id.iv_video);
				holder.videoLayout=(RelativeLayout)convertView.findViewById(R.id.rl_video);
				holder.nameText=(TextView)convertView.findViewById(R.id.tv_video_name);
				holder.watchText=(TextView)convertView.findViewById(R.id.tv_watch_num);
				holder.commentText=(TextView)convertView.findViewById(R.id.tv_comment_num);
				holder.praiseText=(TextView)convertView.findViewById(R.id.tv_praise_num);
				convertView.setTag(holder);
			}else{
				holder=(VideoHolder)convertView.getTag();
			}
			if(items.get(position)!=null){
				final	Advertisement advertise = items.get(position);
				// With no cover path the row shows a bundled default image instead of loading one.
				if(!TextUtils.isEmpty(advertise.getPath())){
					ImageLoader.getInstance().displayImage(advertise.getPath(), holder.coverImage); 
				}else {
					holder.coverImage.setImageResource(R.drawable.bg_qinziyou_large_default);
				}
				holder.nameText.setText(advertise.getName());
				holder.watchText.setText(String.valueOf(advertise.getAccessCount()));
				holder.praiseText.setText(String.valueOf(advertise.getPraiseCount()));
				// Listeners are set on every bind, not only at inflation, so a recycled row always
				// acts on its current entry and index.
				holder.videoLayout.setOnClickListener(new CourseGiveAdClickListener(this, advertise, position));
				holder.praiseText.setOnClickListener(new CourseGiveItemClickListener(this,position,advertise));
			}
			
			return convertView;
		}
		
		class VideoHolder{
			ImageView coverImage;//封面
			TextView nameText;//视频名称
			TextView watchText;//观看量
			TextView commentText;//评论量
			TextView praiseText;//点赞量
			RelativeLayout videoLayout;
		}
	}
}
