/*
 * Fetches one organization's description and teacher list, using the id from the launching intent,
 * then shows the organization's name and introduction, a paged image banner with dot indicators,
 * and the list of teachers. onCreate injects the views and calls setupViews, which registers this
 * activity as the ApiClient listener and sends the request. onResult passes a successful response
 * to showOrgDescription, which turns the picture field into banner URLs for showAds and builds the
 * TeacherListAdapter. showAds fills adsImages and indexDots together and posts autoScrollTask on
 * the shared handler. selectPage keeps the pager and the dots on the same position, and onDestroy
 * removes any pending autoScrollTask.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.OrgDescription;
import com.dordelix.best_learn.pojo.TeacherInfo;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构简介--名师介绍--列表
 *
 */
public class OrgTeacherListActivity extends BaseActivity implements
		ResultCallback {
	/**
	 * Tag for the log lines written when a modulo over an empty list fails.
	 */
	private static final String TAG = OrgTeacherListActivity.class
			.getSimpleName();
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_org_name)
	TextView orgNameView;
	@ViewInject(R.id.tv_org_desc)
	TextView orgDescView;
	
	@ViewInject(R.id.vp_ads_course)
	ViewPager adsPager;
	@ViewInject(R.id.ll_ads_course_index)
	LinearLayout adsIndexLayout;
	@ViewInject(R.id.mlv_result)
	MyListView teacherListView;
	
	/**
	 * adsImages and indexDots each gain one entry per URL in the same loop, so index i in both
	 * lists refers to the same banner image.
	 */
	List<ImageView> adsImages = new ArrayList<ImageView>();
	List<ImageView> indexDots = new ArrayList<ImageView>();
	/**
	 * Created in setupViews with this activity added as its listener, so responses arrive in
	 * onResult.
	 */
	ApiClient requester = null;
	/**
	 * Stays -1 when the intent has no KEY_ORG_ID extra, and that -1 is still sent to
	 * getTeacherInfo.
	 */
	int orgId = -1;
	private int currentIndex = 0;
	int lastPosition = 0;
	/**
	 * Runs autoScrollTask on the main thread; the task is built with this activity so it can act
	 * on the banner.
	 */
	Handler handler = new Handler();
	Runnable autoScrollTask = new OrgTeacherAutoScrollRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_org_and_teacher);
		
		ViewUtils.inject(this);
		setupViews();
	}

	@Override
	protected void onDestroy() {
		// Drops any pending autoScrollTask so it cannot run after the activity is destroyed.
		handler.removeCallbacks(autoScrollTask);
		super.onDestroy();
	}

	private void setupViews() {
		titleView.setText("机构简介&教师简介");
		requester = new ApiClient(context);
		// The listener is registered before the request is sent, and the showLoading call below is
		// matched by dismissLoading at the start of onResult.
		requester.addListener(this);
		orgId = getIntent().getIntExtra("KEY_ORG_ID", -1);
		showLoading();
		requester.getTeacherInfo(orgId);
	}
	
	private void showAds(List<String> adsUrls){
		// Each URL produces one full-size, FIT_XY ImageView, which ImageLoader fills
		// asynchronously.
		for (int i = 0; i < adsUrls.size(); i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			String url = adsUrls.get(i);
			ImageLoader.getInstance().displayImage(url, imageView);
			adsImages.add(imageView);

			// 添加选择小圆圈
			ImageView indexImage = new ImageView(getContext());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			indexImage.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			Bitmap hollowBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.gl_adver_hollow_circle);
			indexImage.setImageBitmap(hollowBitmap);
			// The first dot starts filled to match the pager's initial page 0 and has no left
			// padding, so the row starts flush; every later dot gets 20px of left padding as
			// spacing.
			if (i == 0) {
				Bitmap circlueBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.gl_adver_circular);
				indexImage.setImageBitmap(circlueBitmap);
				indexImage.setPadding(0, 10, 0, 10);
			} else {
				indexImage.setPadding(20, 10, 0, 10);
			}
			indexDots.add(indexImage);
			adsIndexLayout.addView(indexImage);
		}

		// The adapter holds the same adsImages list, so its page count equals the number of URLs.
		adsPager.setAdapter(new ImagePagerAdapter(adsImages));
		adsPager.setOnPageChangeListener(new OrgTeacherPageChangeListener(this));

		// Auto-scroll starts only when there is at least one image, and its first run comes 4000
		// ms after the banner is built.
		if (adsUrls != null && adsUrls.size() > 0) {
			handler.postDelayed(autoScrollTask, 4000);
		}
	}
	
	/**
	 * Moves the pager and refreshes the dots for the same position, keeping the two in step.
	 */
	void selectPage(int position) {
		scrollToPage(position);
		updateIndicators(position);

	}

	/**
	 * Sets every dot back to hollow, then fills the one for this position; positions past the dot
	 * count wrap around, so with 3 dots, position 7 becomes 7 % 3 = 1 and fills the second dot.
	 */
	void updateIndicators(int position) {
		int pageNow = 0;
		// 首先将小圆圈全部初始化为空心圆圈
		for (int i = 0; i < indexDots.size(); i++) {
			indexDots.get(i).setImageBitmap(
					BitmapFactory.decodeResource(getResources(),
							R.drawable.gl_adver_hollow_circle));
		}
		// 选中当前项将小圆圈设为实心
		if (position >= indexDots.size()) {
			try {
				pageNow = position % indexDots.size();
			} catch (Exception e) {
				Log.e(TAG, "Here is a divide by zero exception: "
						+ e.getMessage());
			}
		} else {
			pageNow = position;
		}
		indexDots.get(pageNow).setImageBitmap(
				BitmapFactory.decodeResource(getResources(),
						R.drawable.gl_adver_circular));
	}
	
	/**
	 * Wraps pageNumber into the image range and scrolls there with animation; with 5 images,
	 * pageNumber 5 becomes page 0. With no images the modulo throws, the exception is logged, and
	 * page stays 0.
	 */
	private void scrollToPage(int pageNumber) {
		int page = 0;
		try {
			page = pageNumber % adsImages.size();
		} catch (Exception e) {
			Log.e(TAG, "Here is a divide by zero exception: "
					+ e.getMessage());
		}
		adsPager.setCurrentItem(page, true);
	}

	/**
	 * The pages are the prebuilt ImageViews themselves, so instantiateItem adds the view and
	 * returns it as the page key, isViewFromObject compares by identity, and destroyItem removes
	 * that same view.
	 */
	static class ImagePagerAdapter extends PagerAdapter {
		List<ImageView> images;

		public ImagePagerAdapter(List<ImageView> images) {
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(images.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(images.get(position));
			return images.get(position);
		}
	}

	@OnClick({ R.id.tv_back })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResult(String url, Object result, boolean success) {
		dismissLoading();
		if("http://client.example/ws/organization.do?action=getTeaInfoByOid&oid={oid}".endsWith(url)){
			if(success){
				OrgDescription description = (OrgDescription) result;
				showOrgDescription(description);
			}else{
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
	
	/**
	 * The name, introduction and banner are filled only when the organization info is non-null;
	 * the teacher list is set either way. The picture field is split on commas, so a value such as
	 * "a.jpg,b.jpg" gives two banner pages.
	 */
	private void showOrgDescription(OrgDescription description){
		List<String> adsUrls = new ArrayList<String>();
		if(description.getOrganizationInfo() != null){
			orgNameView.setText(description.getOrganizationInfo().getWebsiteName());
			orgDescView.setText(description.getOrganizationInfo().getIntroduction());
			String url = description.getOrganizationInfo().getPicture1();
			String[] urls = null;
			if(url != null){
				urls = url.split(",");
				for (String item : urls) {
					adsUrls.add(item);
				}
			}
			showAds(adsUrls);
		}
		
		TeacherListAdapter adapter = new TeacherListAdapter(this, description.getTeacherList());
		teacherListView.setAdapter(adapter);
	}
	
	/**
	 * getItem returns the position rather than the TeacherInfo. getView inflates a new row on
	 * every call and does not reuse convertView; the holder is set as the row's tag but is not
	 * read back here.
	 */
	static class TeacherListAdapter extends BaseAdapter{
		Context context;
		List<TeacherInfo> teachers = new ArrayList<TeacherInfo>();
		public TeacherListAdapter(Context context, List<TeacherInfo> teachers){
			this.context = context;
			this.teachers = teachers;
		}
		
		@Override
		public int getCount() {
			return teachers.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, R.layout.item_org_teacher, null);
			TeacherViewHolder holder = new TeacherViewHolder();
			holder.avatarView = (ImageView) view.findViewById(R.id.iv_teacher_avator);
			holder.certificationView = (ImageView) view.findViewById(R.id.iv_teacher_cerfication);
			holder.nameView = (TextView) view.findViewById(R.id.tv_teacher_name);
			holder.subjectView = (TextView) view.findViewById(R.id.tv_teacher_subject);
			holder.descView = (TextView) view.findViewById(R.id.tv_teacher_desc);
			view.setTag(holder);
			
			TeacherInfo teacher = teachers.get(position);
			// A null teacher leaves the row with its layout defaults. A missing user or
			// certification passes an empty string to ImageLoader.
			if(teacher != null){
				ImageLoader.getInstance().displayImage((teacher.getUser() == null ? "" : teacher.getUser().getAvatar()), holder.avatarView);
				ImageLoader.getInstance().displayImage((teacher.getTeacherCertification() == null ? "":teacher.getTeacherCertification()), holder.certificationView);
				holder.nameView.setText(teacher.getRealName());
				// Builds subject, a space, the years, then the teaching-years suffix; when the
				// subject is null or equals the compared subject name, only the years and suffix
				// are shown. For example, subject X with 5 years gives "X 5" plus the suffix.
				String age = teacher.getSubjectName() + " " + teacher.getTeachYears() + "年教龄";
				if(teacher.getSubjectName() == null || teacher.getSubjectName().equals("语文")){
					age = teacher.getTeachYears() + "年教龄";
				}
				holder.subjectView.setText(age);
				holder.descView.setText(teacher.getDesc());
			}
			return view;
		}
		static class TeacherViewHolder{
			ImageView avatarView;
			ImageView certificationView;
			TextView nameView;
			TextView subjectView;
			TextView descView;
		}
		
	}


}
