/*
 * Shows the details of one training lesson handed in through the intent under "KEY_TRAINLESSION".
 * onCreate injects the views, then loadData asks ApiClient for the organization data of that
 * lesson's id, with this activity as the callback. onResult dismisses the loading indicator and
 * passes a matching successful result to showLesson. showLesson fills the text views from the
 * first lesson, loads the banner slides and binds the comment list. The banner loop resumes in
 * onResume and pauses in onStop.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.OrgLessonInfo;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.Banner;
import com.dordelix.best_learn.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
public class ThreeGoodActivityDetail extends BaseActivity implements ResultCallback{
	
	/**
	 * Fields tagged with ViewInject stay null until ViewUtils.inject runs in onCreate.
	 */
	@ViewInject(R.id.tv_title)
	TextView titleView;	
	@ViewInject(R.id.tv_introduction_desc)
	TextView introductionDescView;
	@ViewInject(R.id.tv_summer_camp)
	TextView summerCampView;
	@ViewInject(R.id.tv_location)
	TextView locationView;
	@ViewInject(R.id.tv_course_desc)
	TextView courseDescView;	
	@ViewInject(R.id.pull_refresh_list)
	ScrollViewWithListView pullRefreshList;
	@ViewInject(R.id.banner)
	Banner banner;
		
	/**
	 * Only its id is used, as the key for the server request.
	 */
	TrainLesson lesson;	
	
	ApiClient requestManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);		
		// Injection must follow setContentView, because the views are looked up in that layout. It
		// must also precede loadData, which writes titleView.
		ViewUtils.inject(this);		
		loadData();
	}
	
	@Override
	protected void onResume() {
		if (banner != null) {
			banner.resumeLoop();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		if (banner != null) {
			banner.pauseLoop();
		}
		super.onStop();
	}

	private void loadData() {
		titleView.setText("活动详情");
		// The starting intent must carry a TrainLesson under this exact key, because its id is
		// read two lines below.
		lesson = (TrainLesson)getIntent().getSerializableExtra("KEY_TRAINLESSION");
		requestManager = new ApiClient(this);
		// The callback is registered before the request is sent, so the response reaches onResult.
		requestManager.setResultCallback(this);
		// Paired with dismissLoading, which onResult calls on every response before it checks the
		// url.
		showLoading(); 
		requestManager.getOrgByLessonId(lesson.getId());
	}

	private void showLesson(OrgLessonInfo orgLesson) {
		// Only the first lesson is shown, so the returned list must hold at least one entry. This
		// local variable hides the field of the same name.
		TrainLesson lesson = orgLesson.getLessons().get(0);
		locationView.setText(lesson.getAddress());
		// The same description text fills three separate views.
		summerCampView.setText(lesson.getDescription());
		introductionDescView.setText(lesson.getDescription());
		courseDescView.setText(lesson.getDescription());	
		//加载头部幻灯片内容
		banner.setImageLoader(new BannerImageLoader3(this));
		banner.setSelectedIndicatorRes(R.drawable.banner_selected);
		banner.setUnSelectedIndicatorRes(R.drawable.banner_default);
		banner.setDefaultImgPlaceHolder(R.drawable.banner_image);
		List<String> images = lesson.getPaths();
		// When there are no paths, setItems is skipped and the banner keeps whatever items it
		// already had.
		if (images != null && images.size() > 0) {
			List<Banner.BannerItem> bannerItems = new ArrayList<Banner.BannerItem>();
			// Each path becomes one slide, so three paths give three banner items.
			for(String image : images){
				Banner.BannerItem item = new Banner.BannerItem();
				item.imageUrl = image;
				bannerItems.add(item);
			}
			banner.setItems(bannerItems);	
		}	
		CommentAdapter adapter = new CommentAdapter(this, orgLesson.getComments());
		pullRefreshList.setAdapter(adapter);
	}
	
	@OnClick({R.id.btn_left})
	public void clickView(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
		    finish();
		    break;	
		}
	}
	
	class CommentAdapter extends BaseListAdapter<LessonComment>{

		public CommentAdapter(Context context, List<LessonComment> items) {
			super(context, items);
		}
		
		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and convertView is never reused. The holder is
			// never stored as a tag.
			CommentViewHolder holder = new CommentViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_org_detail, null);
			holder.logoView = (CircleImageView)convertView.findViewById(R.id.iv_logo);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
			holder.descView = (TextView)convertView.findViewById(R.id.tv_desc);
			// Guards against a null list and a null entry at this position.
			if (getItems() != null && getItems().get(position) != null) {
				LessonComment  comment = getItems().get(position);
				// Each comment must have a poster, because its avatar and pet name are read
				// directly.
				ImageLoader.getInstance().displayImage(comment.getPoster().getAvatar(), holder.logoView);
				holder.nameView.setText(comment.getPoster().getPetName());
				holder.timeView.setText(comment.getCreateTime());
				holder.descView.setText(comment.getContent());
			}
			return convertView;
		}
		
		class CommentViewHolder{
			CircleImageView logoView;
			TextView nameView;
			TextView timeView;
			TextView descView;
		}
	}

	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		dismissLoading();
		// Only a url equal to this exact string, with the {lessonId} placeholder left as it is,
		// reaches showLesson. Any other url only dismisses the loading indicator.
		if ("http://client.example/ws/trainLesson.do?action=getSNOrgByLessonId&lessonId={lessonId}".equals(url)) {
			if (isSuccess) {
				showLesson((OrgLessonInfo) result);
			} else {
				ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
}
