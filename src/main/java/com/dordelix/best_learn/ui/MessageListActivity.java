/*
 * Pages through the user's comment replies in a pull-to-refresh list. initView binds
 * ReplyListAdapter over an empty list and requests page 1. Every refresh callback raises
 * pageNumber and requests that page, and onResult appends each non-empty page to the adapter or
 * shows a toast for empty or failed loads. The adapter grows the single list it was built with,
 * recycles rows through a view holder and gives each row a ReplyDeleteListener for the reply it
 * shows.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CommentReply;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	@ViewInject(R.id.btn_left)
	ImageButton backButton;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullListView;

	ListView listView;
	ReplyListAdapter adapter;
	ApiClient dataRequester;
	/**
	 * Starts at 1; onRefresh is the only place that changes it, adding one per refresh whatever
	 * the previous result was.
	 */
	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		titleView.setText("新消息");
		backButton.setOnClickListener(new MessageListBackListener(this));

		// The adapter goes on the inner ListView that the pull-to-refresh wrapper hosts.
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);

		pullListView.setRefreshingLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		pullListView.setReleaseLabel(getResources().getString(
				R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

		// The adapter keeps this list and addReplies appends to it, so it is the one backing store
		// for all loaded pages.
		List<CommentReply> replies = new ArrayList<CommentReply>();
		adapter = new ReplyListAdapter(this, replies);
		listView.setAdapter(adapter);

		showLoading();
		dataRequester = new ApiClient(this);
		dataRequester.addListener(this);
		// The listener is registered on the line above, before this first request for page 1.
		dataRequester.getCommentReplyByUid(pageNumber);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		// After the initial load of page 1, the first refresh asks for page 2, the next for page
		// 3.
		pageNumber++;
		dataRequester.getCommentReplyByUid(pageNumber);
	}

	@Override
	public void onResult(String url, Object data, boolean isSuccess) {
		// Reset before the URL check so the pull header stops spinning after any callback.
		pullListView.onRefreshComplete();
		dismissLoading();
		if ("http://client.example/ws/trainLesson.do?action=getCommentReplyByUid&pageNumber={pageNumber}".equals(url)) {
			if (isSuccess) {
				PageBean result = (PageBean) data;
				if (result != null && result.getDataList() != null
						&& !result.getDataList().isEmpty()) {
					adapter.addReplies(result.getDataList());
				} else {
					// An empty first page means nothing exists at all; an empty later page means
					// the list has reached its end.
					if (pageNumber == 1) {
						ToastUtils.showToast(this, "抱歉,暂无数据!");
					} else {
						ToastUtils.showToast(this, "抱歉,暂无更多数据!");
					}
				}
			} else {
				ToastUtils.showToast(this, "抱歉,获取数据失败!");
			}
		}
	}

	class ReplyListAdapter extends BaseAdapter {

		Context context;
		private List<CommentReply> replies;

		public ReplyListAdapter(MessageListActivity context,
				List<CommentReply> replies) {
			this.replies = replies;
			this.context = context;
		}

		/**
		 * addAll on the owned list and then notifyDataSetChanged, so the ListView requests rows
		 * for the new count.
		 */
		public void addReplies(List<CommentReply> replies) {
			this.replies.addAll(replies);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return replies == null ? 0 : replies.size();
		}

		@Override
		public Object getItem(int position) {
			// getView reads replies directly by position, so getItem and getItemId are not used
			// for binding.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			ReplyViewHolder holder;
			Log.e("getView", "getView 执行了");
			// A null v means no recycled row: a new one is inflated and its holder stored as the
			// tag; otherwise the tag holder is reused.
			if (v == null) {
				// 加载item_message_list.xml作为子项；
				holder = new ReplyViewHolder();
				v = LayoutInflater.from(context).inflate(
						R.layout.item_message_list, null);
				holder.nameView = (TextView) v.findViewById(R.id.tv_name);
				holder.dateView = (TextView) v.findViewById(R.id.tv_date);
				holder.contentView = (TextView) v.findViewById(R.id.tv_content);
				v.setTag(holder);
			} else {
				holder = (ReplyViewHolder) v.getTag();
			}

			final CommentReply reply = replies.get(position);

			// Requires every reply to have a non-null user.
			String name = reply.getUser().getPetName();
			String date = reply.getCreateTime();
			String content = reply.getContent();

			holder.nameView.setText(name);
			holder.dateView.setText(date);
			holder.contentView.setText(content);

			// A fresh listener is set on every bind so a recycled row acts on the reply it now
			// shows, not the one it showed before.
			v.setOnClickListener(new ReplyDeleteListener(this, reply));

			return v;
		}

		class ReplyViewHolder {
			TextView nameView;
			TextView dateView;
			TextView contentView;
		}

	}

}
