/*
 * Searches headline invitations by keyword and shows them page by page in a pull-to-refresh list.
 * A search button click stores the trimmed keyword, clears the adapter and requests page one
 * through the shared ApiClient. Each later pull requests the next page for the same keyword.
 * Results arrive in onResult, which appends successful pages to the adapter and steps the page
 * counter back on failure. The adapter picks one of three row layouts from each invitation's
 * picture type and binds title, author, view count and comment count.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * [头条搜索]
 * 
 */
public class ThreeGoodHeadLineSearchActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	/**
	 * Filled by ViewUtils.inject in onCreate, so this field and pullListView are null until that
	 * call has run.
	 */
	@ViewInject(R.id.edt_search)
	EditText searchInput;
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullListView;
	/**
	 * The ListView inside pullListView, taken in initList; the adapter is set on this inner list
	 * rather than on the wrapper.
	 */
	ListView listView;
	InvitationAdapter adapter;

	/** 当前页码 */
	int pageNumber = 1;

	/**
	 * Created once in initList with this activity as its listener, so every search and paging
	 * request reports back through onResult.
	 */
	ApiClient searchRequest = null;
	/**
	 * Kept between calls so that paging repeats the last search; before any search it is empty,
	 * and a pull then sends the empty keyword.
	 */
	String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threegoodnewsearch);
		ViewUtils.inject(this);
		initList();
	}

	/**
	 * Must run after ViewUtils.inject, since it reads the injected list view; the adapter starts
	 * with an empty list that later pages are appended to.
	 */
	private void initList() {
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);
		// Both pull ends get the same label, and onRefresh ignores which end was pulled, so either
		// end loads the next page.
		pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		pullListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		searchRequest = new ApiClient(context);
		searchRequest.addListener(this);
		List<Invitation> invitations = new ArrayList<Invitation>();
		adapter = new InvitationAdapter(invitations);
		listView.setAdapter(adapter);
	}

	@OnClick({ R.id.btn_back, R.id.btn_search })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_search:
			String input = searchInput.getText().toString().trim();
			if (TextUtils.isEmpty(input)) {
				ToastUtils.showToast(this, "请输入搜索内容!");
				return;
			}
			keyword = input;
			// Drops the previous keyword's rows so the new results do not mix with them. The
			// request starts again from page one.
			if (adapter != null) {
				adapter.clearInvitations();
			}
			pageNumber = 1;
			showLoading();
			searchRequest.searchInvitations(keyword, pageNumber);
			break;

		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advances before the request, and onResult steps it back on failure: a pull from page 3
		// asks for 4, and if that fails the counter returns to 3, so the next pull asks for 4
		// again.
		pageNumber++;
		searchRequest.searchInvitations(keyword, pageNumber);
	}

	@Override
	public void onResult(String urlID, Object resultObject, boolean isSuccess) {
		// Both indicators stop before the URL check, so any callback, from whichever request, ends
		// the spinner and the pull animation.
		dismissLoading();
		pullListView.onRefreshComplete();
		// urlID is compared with the searchInvitation URL template, placeholders included, not
		// with a filled-in URL.
		if ("http://client.example/ws/trainLesson.do?action=searchInvitation&searchName={searchName}&pageNumber={pageNumber}"
				.equals(urlID)) {
			if (isSuccess) {
				ResponseMsg<PageBean<Invitation>> response = (ResponseMsg<PageBean<Invitation>>) resultObject;
				if (response.getT() != null) {
					// An empty page adds nothing but leaves pageNumber advanced, so the next pull
					// asks for the page after it.
					if (!response.getT().getDataList().isEmpty()) {
						adapter.addInvitations(response.getT().getDataList());
					}
				}
			} else {
				// The floor of 1 keeps a failed first-page search from driving the counter to
				// zero.
				if (pageNumber > 1) {
					pageNumber--;
				}
				ToastUtils.showToast(this, "获取数据失败!");
			}
		}
	}

	/**
	 * Holds the accumulated rows for the current keyword in the list created in initList.
	 * addInvitations grows it and clearInvitations empties it, and each calls notifyDataSetChanged
	 * so the list redraws.
	 */
	class InvitationAdapter extends BaseAdapter {
		final ThreeGoodHeadLineSearchActivity activity = ThreeGoodHeadLineSearchActivity.this;
		private final int typeOne = 0;
		private final int typeTwo = 1;
		private final int typeThree = 2;

		private List<Invitation> invitations;

		public InvitationAdapter(List<Invitation> invitations) {
			this.invitations = invitations;
		}

		public void addInvitations(List<Invitation> invitations) {
			this.invitations.addAll(invitations);
			notifyDataSetChanged();
		}

		public void clearInvitations() {
			invitations.clear();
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

		@Override
		public int getItemViewType(int position) {
			Invitation item = invitations.get(position);
			// Maps pictureType 1 to 0 and 2 to 1, and sends every other value, for example 0 or 3,
			// to 2; the result must stay below getViewTypeCount.
			return item.getPictureType() == 1 ? typeOne : item.getPictureType() == 2 ? typeTwo : typeThree;
		}

		@Override
		public int getViewTypeCount() {
			// Matches the three values getItemViewType can return. ListView only hands back a
			// convertView inflated for the same type, which lets getView reuse the holder without
			// checking the layout again.
			return 3;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);

			InvitationViewHolder holder;
			if (convertView == null) {
				holder = new InvitationViewHolder();
				switch (type) {
				case typeOne:
					convertView = LayoutInflater.from(ThreeGoodHeadLineSearchActivity.this).inflate(
							R.layout.item_headline_type1, null);
					break;
				case typeTwo:
					convertView = LayoutInflater.from(ThreeGoodHeadLineSearchActivity.this).inflate(
							R.layout.item_headline_type2, null);
					break;
				case typeThree:
					convertView = LayoutInflater.from(ThreeGoodHeadLineSearchActivity.this).inflate(
							R.layout.item_headline_type3, null);
					break;
				}
				// pic2View and pic3View are looked up only for the three-picture layout; for the
				// other types they stay null and the binding code below does not touch them.
				holder.pic1View = (ImageView) convertView.findViewById(R.id.iv_pic1);
				if (type == typeThree) {
					holder.pic2View = (ImageView) convertView.findViewById(R.id.iv_pic2);
					holder.pic3View = (ImageView) convertView.findViewById(R.id.iv_pic3);
				}
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.authorView = (TextView) convertView.findViewById(R.id.tv_author);
				holder.watchView = (TextView) convertView.findViewById(R.id.tv_watch);
				holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
				convertView.setTag(holder);
			} else {
				holder = (InvitationViewHolder) convertView.getTag();
			}
			Invitation invitation = invitations.get(position);
			ImageLoader.getInstance().displayImage(invitation.getPaths().get(0), holder.pic1View);
			if (type == typeThree) {
				// Type-three rows show indices 1 and 2 where the paths hold them; a missing path
				// clears that picture.
				if (invitation.getPaths() != null && invitation.getPaths().size() > 1 && !TextUtils.isEmpty(invitation.getPaths().get(1))) {
					ImageLoader.getInstance().displayImage(invitation.getPaths().get(1), holder.pic2View);
				} else {
					ImageLoader.getInstance().displayImage(null, holder.pic2View);
				}
				if (invitation.getPaths() != null && invitation.getPaths().size() > 2 && !TextUtils.isEmpty(invitation.getPaths().get(2))) {
					ImageLoader.getInstance().displayImage(invitation.getPaths().get(2), holder.pic3View);
				} else {
					ImageLoader.getInstance().displayImage(null, holder.pic3View);
				}
			}
			if (invitation.getTitle() != null) {
				holder.titleView.setText(invitation.getTitle());
			} else {
				holder.titleView.setText("");
			}
			if (invitation.getAuthor() != null) {
				holder.authorView.setText(invitation.getAuthor());
			} else {
				holder.authorView.setText("");
			}
			holder.watchView.setText(String.valueOf(invitation.getClickCount()));
			holder.commentView.setText(String.valueOf(invitation.getCommentCount()));
			// A new listener is set on every bind, so a recycled row opens the invitation it now
			// shows, not the one it was first built for.
			convertView.setOnClickListener(new InvitationItemClickListener(this, invitation));
			return convertView;
		}

		/**
		 * Caches each inflated row's child views once, so later binds skip findViewById.
		 */
		class InvitationViewHolder {
			TextView titleView;
			TextView authorView;
			TextView watchView;
			TextView commentView;
			ImageView pic1View;
			ImageView pic2View;
			ImageView pic3View;
		}
	}
}
