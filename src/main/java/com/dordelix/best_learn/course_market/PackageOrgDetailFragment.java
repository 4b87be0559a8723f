/*
 * Fragment page that shows the organization behind one lesson: a header with name, distance,
 * comment and visit counts, logo and address, an image banner, the first lesson's description and
 * a comment list. It loads lazily: onCreateView and setUserVisibleHint both call loadIfVisible,
 * which fetches only once the view exists, the page is visible and nothing is loaded yet. The
 * request goes through ApiClient with the stored coordinates, and onResult draws the result
 * through showOrgClasses when the matching call succeeds. onDestroyView clears both flags, so a
 * rebuilt view loads again.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.widget.CircleImageView;
import com.dordelix.best_learn.widget.banner.BannerPagerAdapter;
import com.dordelix.best_learn.widget.banner.IconHintView;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.util.List;

public class PackageOrgDetailFragment extends BaseFragment implements ResultCallback {
	/**
	 * Last successful result, kept after showOrgClasses draws it.
	 */
	private OrgClasses orgClasses;
	@ViewInject(R.id.ll_top)
	LinearLayout topLayout;
	
	@ViewInject(R.id.pull_refresh_list)
	ScrollViewWithListView commentList;

	@ViewInject(R.id.iv_logo)
	ImageView logoView;
	
	@ViewInject(R.id.tv_org_name1)
	TextView orgNameView;
	
	@ViewInject(R.id.tv_comment)
	TextView commentCountView;
	
	@ViewInject(R.id.tv_distance)
	TextView distanceView;

	/**
	 * These two views are found by id in initViews rather than injected.
	 */
	TextView orgNameTextView;
	TextView addressView;
	
	@ViewInject(R.id.tv_count)
	TextView accessCountView;
	
	@ViewInject(R.id.tv_org_and_teacher)
	TextView orgAndTeacherView;

	@ViewInject(R.id.tv_course_desc)
	TextView courseDescView;

	/**
	 * Created in initViews with this fragment as its result callback, so every response arrives in
	 * onResult.
	 */
	ApiClient presenter;
	private Context context;
	private RollPagerView bannerView;

	int selectedPosition = -1;
	// 定位当前经纬度
	private double longitude = 0;
	/**
	 * Both stay 0 until initViews copies them from the application.
	 */
	private double latitude = 0;
	
	/**
	 * Set at the end of onCreateView and cleared in onDestroyView; loading waits for it because
	 * the views must exist first.
	 */
	protected boolean viewCreated = false;
	/**
	 * Set only on a successful response, so a failed load is tried again at the next visible
	 * check.
	 */
	protected boolean dataLoaded = false;
	
	private TrainLesson lesson;
	/**
	 * Restored from the arguments in initViews; here it is used only in log messages.
	 */
	int pageIndex ;
	/**
	 * The lesson must carry organization info, because loadData reads its id. The index and the
	 * lesson are also kept in the arguments, so a fragment the system recreates through the empty
	 * constructor keeps them.
	 */
	public PackageOrgDetailFragment() {
	}

	public PackageOrgDetailFragment(int index,TrainLesson lesson) {
		this.lesson = lesson;
		pageIndex = index;
		Bundle args = new Bundle();
		args.putInt("pageIndex", index);
		// putSerializable accepts the lesson only because TrainLesson is Serializable; the copy in
		// the arguments survives recreation.
		args.putSerializable("lesson", lesson);
		setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated with no parent, so the layout attributes of the XML root are not applied
		// against the container.
		View view  = LayoutInflater.from(getActivity()).inflate(R.layout.fix_package_detail, null);
		Log.e("FixPackageOrgDetailFragment", pageIndex+"onCreateView");
		// Injection must run before initViews, which uses the injected fields.
		ViewUtils.inject(this, view);
		context = getActivity();
		initViews(view);
		// The flag is set before loadIfVisible so a page that is already visible loads at once.
		viewCreated = true;
		loadIfVisible();
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This hint can come before onCreateView; loadIfVisible then waits because viewCreated is
		// still false.
		loadIfVisible();
	}

	private void initViews(View view) {
		if (getArguments() != null) {
			// If the key is missing, the current pageIndex is kept as the default.
			pageIndex = getArguments().getInt("pageIndex", pageIndex);
			lesson = (TrainLesson) getArguments().getSerializable("lesson");
		}
		topLayout.setFocusable(true);
		topLayout.setFocusableInTouchMode(true);
		topLayout.requestFocus();
		
		addressView = (TextView) view.findViewById(R.id.tv_org_address);
		orgNameTextView = (TextView) view.findViewById(R.id.tv_org_name);
		orgAndTeacherView.setVisibility(View.INVISIBLE);

		bannerView = (RollPagerView) view.findViewById(R.id.view_pager);
		presenter = new ApiClient(context);
		presenter.setResultCallback(this);
		
		// Coordinates are read once here; later location changes reach this page only when the
		// view is rebuilt.
		longitude =  StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
	}

	private void loadIfVisible() {
		// All three conditions must hold; for example, a visible page with its view built but
		// dataLoaded already true does nothing.
		if (viewCreated && getUserVisibleHint() && !dataLoaded) {
			loadData();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
		// Resetting dataLoaded makes the page fetch again when its view is next created and
		// visible.
		dataLoaded = false;
	}

	private void loadData() {
		Log.e("FixPackageOrgDetailFragment", pageIndex+"lazyLoad");
		// The loading indicator is hidden in onResult for every response, successful or not.
		showLoading();
		presenter.getOrgByLessonId(longitude, latitude, lesson.getOrganizationInfo().getId(), lesson.getId());
	}
	
	private void showOrgClasses(final OrgClasses classes) {

		// 显示课程描述
		if (classes.getLessons() != null && classes.getLessons().size() > 0) {
			// Only the first lesson's description is shown, and only when the list is non-empty.
			courseDescView.setText(classes.getLessons().get(0).getDescription());
		}
		// 渲染上半部分
		if (classes.getOrgInfo() != null) {
			orgNameView.setText(classes.getOrgInfo().getWebsiteName());
			distanceView.setText(FormatUtil.formatDouble(classes.getOrgInfo().getKms()) + " km");
			commentCountView.setText(classes.getOrgInfo().getCommentNum() + context.getResources().getString(R.string.str_person_comment));
			orgNameTextView.setText(classes.getOrgInfo().getWebsiteName());
			addressView.setText(classes.getOrgInfo().getAddress());
			ImageLoader.getInstance().displayImage(classes.getOrgInfo().getPicture(), logoView);
			
			// The string resource holds a {count} placeholder that is replaced by the access
			// count, so a count of 42 is written in as "42".
			accessCountView.setText(context.getResources().getString(R.string.str_count_clikc).replace("{count}", String.valueOf(classes.getOrgInfo().getAccessCount())));
		}

        // banner
		bannerView.setHintView(new IconHintView(getActivity(), R.drawable.banner_selected, R.drawable.banner_default));
		// Without org info no banner adapter is set, though the hint view above is set either way.
		if (classes.getOrgInfo() != null) {
			List<String> path = classes.getOrgInfo().getPath();
			bannerView.setAdapter(new BannerImageAdapter(bannerView, path));
		}
		
		CommentListAdapter adapter = new CommentListAdapter(context, classes.getComments());
		commentList.setAdapter(adapter);
	}
	
	/**
	 * Banner图片的adapter
	 */
	private class BannerImageAdapter extends BannerPagerAdapter {

		/**
		 * One banner page per path: getCount returns this list's size.
		 */
		private List<String> imagePaths;

		public BannerImageAdapter(RollPagerView viewPager, List<String> paths) {
			super(viewPager);
			imagePaths = paths;
		}

		@Override
		public View getView(ViewGroup container, int position) {
			// Each page is a new full-size ImageView stretched with FIT_XY and filled
			// asynchronously by ImageLoader.
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			ImageLoader.getInstance().displayImage(imagePaths.get(position), imageView); 
			return imageView;
		}

		@Override
		public int getCount() {
			return imagePaths.size();
		}

	}

	@Override
	public void onResult(String api, Object result, boolean ok) {
		// Hidden first, for any api and either outcome, so a failed call does not leave the
		// indicator showing.
		hideLoading();
		// The api key is compared with the exact template string of the org-by-lesson call; other
		// calls and failed results change nothing.
		if ("http://client.example/ws/trainLesson.do?action=getOrgByLessonId&longitude={longitude}&latitude={latitude}&oid={oid}&lessonId={lessonId}".equals(api) && ok) {
			Log.e("FixPackageOrgDetailFragment", pageIndex+"OnMessageResponse");
			dataLoaded = true;
			orgClasses = (OrgClasses) result;
			showOrgClasses(orgClasses);
		}
	}
	
	class CommentListAdapter extends BaseListAdapter<LessonComment> {

		public CommentListAdapter(Context context, List<LessonComment> items) {
			super(context, items);
		}

		@Override
		public View getItemView(final int position, View convertView, ViewGroup parent) {
			// A fresh holder and row are built on every call.
			CommentViewHolder holder = new CommentViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_course_comment_detail, null);
			holder.avatarView = (CircleImageView)convertView.findViewById(R.id.iv_logo);
			holder.userNameView = (TextView)convertView.findViewById(R.id.tv_username);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
			holder.contentView = (TextView)convertView.findViewById(R.id.tv_comment);
			holder.ratingView = (RatingBar)convertView.findViewById(R.id.rb_score);
			// Fields are filled only when the item exists; otherwise the row is returned empty.
			if (getItems() != null && getItems().get(position) != null) {
				LessonComment comment = getItems().get(position);
				ImageLoader.getInstance().displayImage(comment.getPoster().getAvatar(), holder.avatarView);
				holder.userNameView.setText(comment.getPoster().getPetName());
				holder.timeView.setText(comment.getCreateTime());
				holder.contentView.setText(comment.getContent());
				holder.ratingView.setRating(comment.getSatisfy());
				// Made non-focusable so the rating bar does not take focus from the row.
				holder.ratingView.setFocusable(false);
			}
			return convertView;
		}
		
		class CommentViewHolder {
			CircleImageView avatarView;
			TextView userNameView;
			TextView timeView;
			TextView contentView;
			RatingBar ratingView;
		}
	}
	
}
