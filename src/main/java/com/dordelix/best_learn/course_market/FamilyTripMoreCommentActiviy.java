/*
 * Shows a pageable list of comments for the trip whose id arrives as the "id" intent extra.
 * initViews registers the activity as an ApiClient listener and requests the first page. Every
 * pull on the list raises pageNumber and requests the next page, and onResult appends each
 * non-empty page to the comments list that CommentAdapter shares with the activity. CommentAdapter
 * draws one row per comment and fills a nested grid through PathImageAdapter, whose cells open the
 * tapped image through logMessage.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.CircleImageView;
import com.dordelix.best_learn.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FamilyTripMoreCommentActiviy extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.lv_content)
	PullToRefreshListView refreshList;

	ListView listView;

	ApiClient requestHelper;

	int travelId;

	/**
	 * The same list instance is handed to CommentAdapter below, so addComments grows this field
	 * too.
	 */
	List<LessonComment> comments = new ArrayList<LessonComment>();

	CommentAdapter adapter = new CommentAdapter(comments);

	/**
	 * 请求下一页评论
	 */
	int pageNumber = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_trip_more);
		// Injection must run before initViews, which reads titleView and refreshList; before it,
		// both fields are still null.
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		if (getIntent() != null) {
			// Without the extra, travelId stays 0 and that value is still sent in the request.
			travelId = getIntent().getIntExtra("id", 0);
		}

		titleView.setText("亲子游评论");

		requestHelper = new ApiClient(this);
		// Registering here is what routes ApiClient responses into onResult.
		requestHelper.addListener(this);

		listView = refreshList.getRefreshableView();
		refreshList.setOnRefreshListener(this);

		refreshList.setRefreshingLabel(
				getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		refreshList.setReleaseLabel(
				getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);

		showLoading();
		// The first request uses the field's starting value, so it asks for page 2.
		requestHelper.loadCommentList(travelId, pageNumber);
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// Both the loading state and the pull indicator are cleared on every callback, before the
		// url is checked.
		dismissLoading();
		refreshList.onRefreshComplete();
		if ("http://client.example/ws/travelProduct.do?action=commentList&id={id}&pageNumber={pageNumber}".equals(url)) {
			if (success) {
				PageBean pageBean = (PageBean) result;
				// A null bean or an empty page shows the no-more-data toast, while a failed
				// request shows nothing.
				if (pageBean != null && !pageBean.getDataList().isEmpty()) {
					List<LessonComment> addData = pageBean.getDataList();
					adapter.addComments(addData);
					listView.setAdapter(adapter);
				} else {
					ToastUtils.showToast(this,"没有更多数据了");
				}
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The counter is raised before the request, so the first pull after start-up asks for page
		// 3.
		pageNumber++;
		requestHelper.loadCommentList(travelId, pageNumber);
	}

	class CommentAdapter extends BaseAdapter {
		final FamilyTripMoreCommentActiviy outer = FamilyTripMoreCommentActiviy.this;

		private List<LessonComment> comments;

		public CommentAdapter(List<LessonComment> comments) {
			super();
			this.comments = comments;
		}

		@Override
		public int getCount() {
			return comments == null ? 0 : comments.size();
		}

		/**
		 * Appends to the shared list and then notifies, so the list view rebinds its rows with the
		 * new count.
		 */
		public void addComments(List<LessonComment> addComments) {
			comments.addAll(addComments);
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

		class CommentViewHolder {
			CircleImageView avatarView;
			TextView nameView, accountView, timeView, descView;
			RatingBar ratingView;
			MyGridView gridView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommentViewHolder holder;
			// Row views are inflated once per recycled row; their child views are cached in the
			// tag and reused on later binds.
			if (convertView == null) {
				holder = new CommentViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_family_trip_active_detail, null);
				holder.avatarView = (CircleImageView) convertView
						.findViewById(R.id.avatar);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.accountView = (TextView) convertView
						.findViewById(R.id.tv_account);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				holder.ratingView = (RatingBar) convertView
						.findViewById(R.id.rb_star_evaluate);
				holder.descView = (TextView) convertView
						.findViewById(R.id.tv_desc);
				holder.gridView = (MyGridView) convertView
						.findViewById(R.id.gridview);
				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}

			// The guard skips binding only when the list is null or empty; otherwise position is
			// read straight from the list.
			if (comments != null && comments.size() > 0) {
				final LessonComment data = comments.get(position);

				String avatarUrl = data.getPoster().getAvatar();
				ImageLoader.getInstance().displayImage(avatarUrl,
						holder.avatarView);

				holder.nameView.setText(data.getPoster().getPetName());

				// The poster's username goes through FormatUtil.maskPhone and is shown in
				// parentheses.
				String phone = FormatUtil.maskPhone(data.getPoster()
						.getUsername());
				holder.accountView.setText("(" + phone + ")");

				holder.timeView.setText(data.getCreateTime());

				holder.ratingView.setRating(data.getSatisfy());

				holder.descView.setText(data.getContent());

				// A new PathImageAdapter is built on every bind, so the grid always shows this
				// comment's travel paths, even in a recycled row.
				PathImageAdapter pathAdapter = new PathImageAdapter(
						data.getTravelPaths());
				holder.gridView.setAdapter(pathAdapter);
				holder.gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Here position is the tapped grid cell, not the list row; it indexes the
						// captured comment's travel paths.
						logMessage(data.getTravelPaths().get(position));
					}
				});
			}

			return convertView;
		}
	}

	final void logMessage(String url) {
		NavigationUtils.openImageViewScale(context,url);
	}

	/**
	 * Serves the image grid inside each comment row; every call inflates a fresh layout and loads
	 * the path at that position through ImageLoader.
	 */
	class PathImageAdapter extends BaseAdapter {

		private List<String> paths;

		public PathImageAdapter(List<String> paths) {
			super();
			this.paths = paths;
		}

		@Override
		public int getCount() {
			return paths == null ? 0 : paths.size();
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
			View view = LayoutInflater.from(FamilyTripMoreCommentActiviy.this)
					.inflate(R.layout.family_trip_comment_imageview, null);
			ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
			ImageLoader.getInstance().displayImage(paths.get(position), iv_pic);
			return iv_pic;
		}
	}

}
