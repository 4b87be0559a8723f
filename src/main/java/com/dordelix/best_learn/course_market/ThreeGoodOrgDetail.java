/*
 * Shows the details of one organization. onCreate injects the annotated views and calls initData,
 * which reads the organization and lesson id from the launching Intent and asks ApiClient for the
 * organization's lesson info at the device's stored location. The activity registers itself as the
 * ApiClient listener, so the reply arrives in onResult, which hides the loading indicator and, for
 * the matching request, passes the data to showOrgLessonInfo. That method fills the header texts,
 * the image banner and the comment list, while onResume and onStop start and stop the banner's
 * loop.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.OrgLessonInfo;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.Banner;
import com.dordelix.best_learn.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodOrgDetail extends BaseActivity implements ResultCallback{
	
	@ViewInject(R.id.ll_top)
	LinearLayout topLayout;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.pull_refresh_list)
	ScrollViewWithListView commentListView;
	@ViewInject(R.id.scrollview)
	ScrollView scrollView;
	
	@ViewInject(R.id.iv_logo)
	ImageView logoView;
	@ViewInject(R.id.tv_org_name1)
	TextView orgNameTopView;
	@ViewInject(R.id.tv_comment)
	TextView commentCountView;
	@ViewInject(R.id.tv_distance)
	TextView distanceView;
	@ViewInject(R.id.tv_org_name)
	TextView orgNameView;
	@ViewInject(R.id.tv_org_address)
	TextView addressView;
	@ViewInject(R.id.tv_count)
	TextView accessCountView;
	@ViewInject(R.id.tv_org_and_teacher)
	TextView orgAndTeacherView;
	@ViewInject(R.id.tv_course_desc)
	TextView courseDescView;
	@ViewInject(R.id.banner)
	Banner banner;

	ApiClient apiClient;
	OrganizationInfo orgInfo;
	private double longitude;
	private double latitude;
	/**
	 * -1 is the default used when the Intent carries no KEY_LESSON_ID, and it is passed to the
	 * request unchanged.
	 */
	int lessonId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_organization_detail);
		
		// Must run before initData, since the @ViewInject fields stay null until injection and
		// initData writes to them right away.
		ViewUtils.inject(this);
		initData();
	}
	
	@Override
	protected void onResume() {
		// The loop is restarted each time the screen returns and stopped again in onStop, so the
		// banner does not keep cycling while hidden.
		if (banner != null){
			banner.resumeLoop();
		}
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		if (banner != null){
			banner.pauseLoop();
		}
		super.onStop();
	}
	
	private void initData() {
		topLayout .setFocusable(true);//先让view获得焦点
		topLayout .setFocusableInTouchMode(true);
		topLayout .requestFocus();
		// INVISIBLE rather than GONE, so the view is hidden but keeps its space in the layout.
		orgAndTeacherView.setVisibility(View.INVISIBLE);
		// Expects a KEY_ORG extra, because orgInfo.getId() is called below with no null check.
		orgInfo = (OrganizationInfo) getIntent().getSerializableExtra("KEY_ORG");
		lessonId = getIntent().getIntExtra("KEY_LESSON_ID", -1);
		titleView .setText("机构详情");
		apiClient = new ApiClient(this);
		apiClient.addListener(this);
		// Location is copied once here from the application singleton, so later changes there do
		// not reach this request.
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		// The loading indicator stays up until onResult calls dismissLoading.
		this.showLoading();
		apiClient.getOrgByLessonId(longitude, latitude, orgInfo.getId(), lessonId);
	}
	
	private void showOrgLessonInfo(OrgLessonInfo orgLesson){
		// Only the first lesson's description is shown; a null or empty list leaves the text view
		// as laid out.
		if (orgLesson.getLessons() != null && orgLesson.getLessons().size() > 0){//显示课程
			courseDescView.setText(orgLesson.getLessons().get(0).getDescription());
		}
		//显示机构详情
		if (orgLesson.getOrgInfo() != null){
			orgNameTopView.setText(orgLesson.getOrgInfo().getWebsiteName());
			// Distance is formatted by FormatUtil and then suffixed with " km".
			distanceView.setText(FormatUtil.formatDouble(orgLesson.getOrgInfo().getKms()) + " km");
			commentCountView.setText(orgLesson.getOrgInfo().getCommentNum() + getResources().getString(R.string.str_person_comment));
			orgNameView.setText(orgLesson.getOrgInfo().getWebsiteName());
			addressView.setText(orgLesson.getOrgInfo().getAddress());
			ImageLoader.getInstance().displayImage(orgLesson.getOrgInfo().getPicture(), logoView);
			// The resource string holds a "{count}" placeholder; with an access count of 37, the
			// placeholder becomes "37".
			accessCountView.setText(getResources().getString(R.string.str_count_clikc).replace("{count}", String.valueOf(orgLesson.getOrgInfo().getAccessCount())));
		}
		// The banner settings apply even without organization data, but items are set only when
		// there is at least one image path, with one BannerItem per path in the same order.
		banner.setImageLoader(new OrgDetailBannerLoader(this));
		banner.setSelectedIndicatorRes(R.drawable.gl_adver_circular);
		banner.setUnSelectedIndicatorRes(R.drawable.gl_adver_hollow_circle);
		banner.setDefaultImgPlaceHolder(R.drawable.banner_image);
		List<String> paths = orgLesson.getOrgInfo() != null ? orgLesson.getOrgInfo().getPath() : null;
		if (paths != null && paths.size() > 0){
			List<Banner.BannerItem> items = new ArrayList<Banner.BannerItem>();
			for (String path : paths){
				Banner.BannerItem item = new Banner.BannerItem();
				item.imageUrl = path;
				items.add(item);
			}
			banner.setItems(items);
		}
		
		// A new adapter is built on each call and wraps the reply's comment list as it is.
		CommentAdapter adapter = new CommentAdapter(this, orgLesson.getComments());
		commentListView.setAdapter(adapter);
		if (scrollView != null){
			// Puts the scroll position back at the top once the content has been filled in.
			scrollView.scrollBy(0, 0);
			scrollView.scrollTo(0, 0);
		}
	}

	@OnClick({ R.id.btn_left })
	public void clickView(View button) {
		switch (button.getId()) {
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
			View theSelectedView;
			CommentViewHolder holder = new CommentViewHolder();
			theSelectedView = LayoutInflater.from(getContext()).inflate(R.layout.item_org_detail, null);
            holder.avatarView = (CircleImageView) theSelectedView.findViewById(R.id.iv_logo);
            holder.nameView = (TextView) theSelectedView.findViewById(R.id.tv_name);
            holder.timeView = (TextView) theSelectedView.findViewById(R.id.tv_time);
            holder.descView = (TextView) theSelectedView.findViewById(R.id.tv_desc);
            // A null list or null entry leaves the row with its layout defaults; getPoster() is
            // read without a check, so each comment needs a poster.
            if (getItems() != null && getItems().get(position) != null){
            	LessonComment comment = getItems().get(position);
            	ImageLoader.getInstance().displayImage(comment.getPoster().getAvatar(), holder.avatarView);
            	holder.nameView.setText(comment.getPoster().getPetName());
            	holder.timeView.setText(comment.getCreateTime());
            	holder.descView.setText(comment.getContent());
            }
			return theSelectedView;
		}

		class CommentViewHolder {
			CircleImageView avatarView;
			TextView nameView;
			TextView timeView;
			TextView descView;
		}
	}

	@Override
	public void onResult(String requestUrl, Object resultData, boolean isSuccess) {
		dismissLoading();
		// The reply is matched by exact equality with the URL template, placeholders included, so
		// this depends on ApiClient reporting that same template string.
		if ("http://client.example/ws/trainLesson.do?action=getOrgByLessonId&longitude={longitude}&latitude={latitude}&oid={oid}&lessonId={lessonId}".equals(requestUrl)){
			if (isSuccess){
				OrgLessonInfo orgLesson = (OrgLessonInfo)resultData;
				this.showOrgLessonInfo(orgLesson);
				return;
			}else{
				// On failure only a toast is shown, and the screen keeps its unfilled layout.
				ToastUtils.showToast(ThreeGoodOrgDetail.this.getContext(), ThreeGoodOrgDetail.this.getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
}
