/*
 * Shows one category's headlines as a pull-to-refresh list that loads lazily inside a pager. The
 * first page is requested only when the view exists and the page is visible. Both onCreateView and
 * setUserVisibleHint go through loadIfVisible, where the viewCreated, loading and dataLoaded flags
 * allow one pending first-page request and no repeat after a success. Every reply reaches onResult
 * through the ApiClient listener, which appends the page's invitations to the adapter, and each
 * pull asks for the next page. The adapter picks one of three row layouts from an invitation's
 * picture type, and a tap on a row goes to InvitationClickListener.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部的头条
 */
@SuppressLint("ValidFragment")
public class InvitationListFragment extends BaseFragment implements OnRefreshListener<ListView>, ResultCallback {

	View rootView; // 当前fragment对应的界面
	PullToRefreshListView pullToRefreshListView;
	ListView listView;
	ApiClient apiClient;
	/**
	 * Rebuilt with a fresh empty list on each onCreateView, so a new view never shows rows from
	 * the previous one and loadData needs no clearing.
	 */
	InvitationAdapter adapter;

	double longitude = 0;
	double latitude = 0;
	/**
	 * Reset to 1 by loadData and raised by one on each pull before the request goes out, so the
	 * first pull after the first load asks for page 2.
	 */
	int pageNumber = 1; // 当前页
	int loadedPage = 0;
	int categoryId = 0; // 专题id

	protected boolean viewCreated = false; // 对应的view是否已创建了
	protected boolean dataLoaded = false; // 数据是否已加载了
	/** True while the request started by loadData has not yet answered. */
	protected boolean loading = false;

	/**
	 * The category id lives in this field and in the arguments, so a fragment the system
	 * recreates through the empty constructor keeps its category.
	 */
	public InvitationListFragment() {
	}

	public InvitationListFragment(int id) {
		super();
		categoryId = id;
		Bundle args = new Bundle();
		args.putInt("categoryId", id);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			categoryId = getArguments().getInt("categoryId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pulltorefreshlistview, null);
		Log.e("1", "id=" + categoryId + "onCreateView");
		// 初始化
		initViews(rootView);
		// Set only after initViews has created apiClient and the adapter, so a visibility callback
		// that arrives earlier cannot reach loadData with them unset.
		viewCreated = true;
		loadIfVisible();
		return rootView;
	}

	/**
	 * 此方法在界面显示和隐藏时都会回调
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);// 还是依旧调用父类
		// This can arrive before onCreateView; loadIfVisible then does nothing, and onCreateView's
		// own call starts the load once the view is built.
		loadIfVisible();
	}

	/** 满足条件则加载 */
	private void loadIfVisible() {
		// Example: the page becomes visible and loadData sets loading, so a second visibility call
		// before the reply is ignored. After a failed reply, loading is false and dataLoaded is
		// still false, so the next visibility change retries.
		if (viewCreated && getUserVisibleHint() && !dataLoaded && !loading) {
			// 数据加载好后置，dataLoaded=true;在onDestroyView后置dataLoaded=false;
			loadData();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.e("1", "id=" + categoryId + "," + "onDestroyView");
		viewCreated = false;
		// Clearing these lets the next onCreateView load page 1 again into its new adapter.
		dataLoaded = false;
		loading = false;
	}

	/** 处理各项请求返回 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String url, Object obj, boolean isSok) {
		// 去掉加载提示
		hideLoading();
		// - END - 停止刷新
		pullToRefreshListView.onRefreshComplete();

		// 获取头条
		if ("http://client.example/ws/trainLesson.do?action=getInvitationsByCategoryId&id={id}&pageNumber={pageNumber}"
				.equals(url)) {
			// The loading and refresh indicators above are dropped for every reply, but the flags
			// and the list change only for the headline request matched by its URL template.
			loading = false;
			if (isSok) {
				// Set on any successful reply, even an empty page, so a category with no headlines
				// is not requested again on every visibility change.
				dataLoaded = true;
				ResponseMsg<PageBean<Invitation>> response = (ResponseMsg<PageBean<Invitation>>) obj;
				if (response.getT() != null && !response.getT().getDataList().isEmpty()) {
					// Appends instead of replacing, so each later page lands below the rows
					// already shown.
					adapter.addItems(response.getT().getDataList());
				}
			} else {
				ToastUtils.showToast(getActivity(), "获取数据失败!");
			}
		}

	}

	private void loadData() {
		showLoading();
		pageNumber = 1;
		loading = true;
		// The reply comes back to onResult through the listener registered in initViews.
		apiClient.getInvitationsByCategoryId(categoryId, pageNumber);
		Log.e("1", "id=" + categoryId + "," + "正在加载数据");
	}

	/** 初始化各种view */
	private void initViews(View rootView) {

		pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_content);
		pullToRefreshListView.setOnRefreshListener(this);
		listView = pullToRefreshListView.getRefreshableView();
		// Both pull directions get the same label, and onRefresh treats both the same way.
		pullToRefreshListView.setRefreshingLabel(getActivity().getResources().getString(R.string.pull_to_refresh),
				Mode.BOTH);

		pullToRefreshListView.setReleaseLabel(getActivity().getResources().getString(R.string.pull_to_refresh),
				Mode.BOTH);

		apiClient = new ApiClient(getActivity());
		apiClient.addListener(this);

		List<Invitation> invitations = new ArrayList<Invitation>();
		adapter = new InvitationAdapter(invitations);
		listView.setAdapter(adapter);
	}

	/** 下拉 和上拉加载更多 处理 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Whichever direction triggered the pull, this asks for the page after the last one
		// requested; page 1 is not reloaded.
		pageNumber++;
		apiClient.getInvitationsByCategoryId(categoryId, pageNumber);
	}

	class ViewHolder {
		ImageView picture1;
		ImageView picture2;
		ImageView picture3;
		TextView title; // 名字
		TextView author; // 作者
		TextView watchCount; // 观看次数
		TextView commentCount; // 评论次数
	}

	// 适配--------
	class InvitationAdapter extends BaseAdapter {
		/**
		 * Lets InvitationClickListener reach the fragment's apiClient and context from a row.
		 */
		final InvitationListFragment owner = InvitationListFragment.this;

		private List<Invitation> invitations;

		// 图片类型 1,一图，3，3图，2，大图
		private final int typeHeadline1 = 0;
		private final int typeHeadline2 = 1;
		private final int typeHeadline3 = 2;

		public InvitationAdapter(List<Invitation> invitations) {
			this.invitations = invitations;
		}

		@Override
		public int getViewTypeCount() {
			// Must match the three values getItemViewType returns, so ListView keeps a separate
			// recycle pool for each layout.
			return 3;
		}

		public void addItems(List<Invitation> results) {
			invitations.addAll(results);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return invitations != null ? invitations.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		// 决定用什么类型去展示
		@Override
		public int getItemViewType(int position) {
			// Example: pictureType 1 gives typeHeadline1, 2 gives typeHeadline2, and any other
			// value, such as 3 or 0, gives typeHeadline3 with its three images.
			int pictureType = invitations.get(position).getPictureType();
			if (pictureType == 1) {
				return typeHeadline1;
			} else {
				if (pictureType == 2) {
					return typeHeadline2;
				}
				return typeHeadline3;
			}

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			ViewHolder viewHolder = null;

			// Because getItemViewType separates the layouts, a recycled convertView has the same
			// type as this position, so its tag holds the matching holder.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				switch (type) {
				case typeHeadline1:
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_headline_type1, null);
					break;
				case typeHeadline2:
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_headline_type2, null);
					break;
				case typeHeadline3:
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_headline_type3, null);
					break;

				default:
					break;
				}
				viewHolder.picture1 = (ImageView) convertView.findViewById(R.id.iv_pic1);
				// Only the three-picture layout has the second and third image views; in the other
				// layouts those holder fields stay null and are never used.
				if (type == typeHeadline3) {
					viewHolder.picture2 = (ImageView) convertView.findViewById(R.id.iv_pic2);
					viewHolder.picture3 = (ImageView) convertView.findViewById(R.id.iv_pic3);
				}
				viewHolder.title = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.author = (TextView) convertView.findViewById(R.id.tv_author);
				viewHolder.watchCount = (TextView) convertView.findViewById(R.id.tv_watch);
				viewHolder.commentCount = (TextView) convertView.findViewById(R.id.tv_comment);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			Invitation invitation = invitations.get(position);
			// 图
			ImageLoader.getInstance().displayImage(invitation.getPaths().get(0), viewHolder.picture1);
			// getPaths() must be non-null with at least one entry, since get(0) runs before these
			// checks. Three-picture rows show indices 1 and 2 where the paths hold them; a missing
			// or empty path skips that image.
			if (type == typeHeadline3) {
				if (invitation.getPaths() != null && invitation.getPaths().size() > 1 && !TextUtils.isEmpty(invitation.getPaths().get(1))) {
					ImageLoader.getInstance().displayImage(invitation.getPaths().get(1), viewHolder.picture2);
				}
				if (invitation.getPaths() != null && invitation.getPaths().size() > 2 && !TextUtils.isEmpty(invitation.getPaths().get(2))) {
					ImageLoader.getInstance().displayImage(invitation.getPaths().get(2), viewHolder.picture3);
				}
			}
			// 名字
			if (invitation.getTitle() != null) {
				viewHolder.title.setText(invitation.getTitle());
			}
			// 作者
			if (invitation.getAuthor() != null) {
				viewHolder.author.setText(invitation.getAuthor());
			}
			// 观看次数
			viewHolder.watchCount.setText(String.valueOf(invitation.getClickCount()));
			// 评论次数
			viewHolder.commentCount.setText(String.valueOf(invitation.getCommentCount()));
			// A new listener per bind ties the tap to the invitation now at this position, not to
			// whichever one the recycled view showed before.
			convertView.setOnClickListener(new InvitationClickListener(this, invitation));
			return convertView;
		}
	}

}
