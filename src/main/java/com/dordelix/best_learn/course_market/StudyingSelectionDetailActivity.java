/*
 * Shows a paged list of study notes for one book, loaded from the API. The "type" extra only picks
 * the screen title. initViews requests page 1, and each pull-to-refresh asks for the next page.
 * onResult appends each non-empty page to the inner adapter, or steps page back after a failure so
 * the same page is asked for again. The adapter reads the activity's book for every row's grade
 * label and writes each bound row into the shared inspiration field.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StudyingSelectionDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> ,ResultCallback{
	
	@ViewInject(R.id.btn_left)
	ImageButton backButton;
	@ViewInject(R.id.tv_title)
	TextView titleView; 
	@ViewInject(R.id.lv_content)
	PullToRefreshListView refreshListView;
	ListView listView;
	int type = 1 ;//1: 心得精选, 其他: 解题密招
	ApiClient presenter;
	Book book;
	
	private int page = 1;//默认第一页
	/**
	 * Created in initViews after the first request is issued; onResult appends into it, so it must
	 * exist before any result is handled.
	 */
	ReadInspirationAdapter adapter;
	/**
	 * Overwritten by getView with the item of whichever row was bound last.
	 */
	ReadInspiration inspiration;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_studying_selection_detail);
		// Must follow setContentView, since injection finds the annotated views in the layout just
		// set; those fields are null until then.
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		type = getIntent().getIntExtra("type", 1);
		if(type == 1){
			titleView.setText("心得精选");
		}else{
			titleView.setText("解题密招");
		}
		backButton.setOnClickListener(new FinishClickListener4(this));
		// The launching intent must carry a Book under "book": its id goes into every page request
		// and its grade labels every row.
		book = (Book) getIntent().getSerializableExtra("book");
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		// Both the refreshing and release labels use the same pull_to_refresh string for either
		// pull direction.
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),PullToRefreshBase.Mode.BOTH);
		presenter = new ApiClient(StudyingSelectionDetailActivity.this);
		presenter.addListener(this);
		showLoading();
		presenter.loadReadInspirationsByBook(0, book.getId(), page);
		List<ReadInspiration> items = new ArrayList<ReadInspiration>();
		adapter = new ReadInspirationAdapter(items);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onResult(String actionUrl, Object response, boolean success) {
		// Loading and the refresh indicator are closed for every callback, before the action is
		// checked, so a result from any request ends the spinner.
		dismissLoading();
		refreshListView.onRefreshComplete();
		// Matches when the book-inspiration request template ends with the returned actionUrl, so
		// either the whole template or a trailing part of it selects this branch.
		if ("http://client.example/ws/coursePackage.do?action=getReadInspirationByBookId&secretId={secretId}&bookId={bookId}&pageNumber={pageNumber}".endsWith(actionUrl)) {
			if (success) {
				@SuppressWarnings("unchecked")
				ResponseMsg<PageBean<ReadInspiration>> msg = (ResponseMsg<PageBean<ReadInspiration>>) response;
				if (msg.getT() != null) {
					// An empty page leaves page as it is. For example, if page 4 comes back empty
					// it stays 4, and the next refresh asks for page 5.
					if (!msg.getT().getDataList().isEmpty()) {
						adapter.appendItems(msg.getT().getDataList());
					} else {
						if(page == 1)
							ToastUtils.showToast(context,"抱歉,暂无数据!");
						else 
							ToastUtils.showToast(context,"抱歉,暂无更多数据!");
					}
				} else {
					// Rolling back lets the next refresh retry the same page. For example, a
					// failed page 3 sets page to 2, and the next pull asks for 3 again; a failed
					// first load gives 0, then 1.
					page -= 1;
					ToastUtils.showToast(context, msg.getMsg());
				}
			} else {
				page -= 1;
				ToastUtils.showToast(context, "获取数据失败");
			}
		} 
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Every refresh callback advances the page, whichever way the list was pulled, so both
		// pulls fetch older pages and append them.
		page += 1;
		presenter.loadReadInspirationsByBook(0, book.getId(), page);
	}
	
	
	/*****内部类******/
	/**
	 * 心得精选(与解题密招)列表适配器
	 */
	class ReadInspirationAdapter extends BaseAdapter{
		/**
		 * The same list that initViews created; appendItems grows it in place and it is never
		 * replaced.
		 */
		private List<ReadInspiration> items;
		public ReadInspirationAdapter(List<ReadInspiration> items){
			this.items = items;
		}

		@Override
		public int getCount() {
			// Equal to items.size() in both branches; an empty list gives 0.
			return items.isEmpty() ? 0:items.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Rows read their data straight from items in getView, not through getItem.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		
		/**
		 * Adds the page to the end of the shared list, then notifyDataSetChanged makes the
		 * ListView redraw with the longer list.
		 */
		public void appendItems(List<ReadInspiration> items){
			this.items.addAll(items);
			notifyDataSetChanged ();	
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder h = null;
			// Inflates and looks up the child views only for a new row; a recycled row reuses the
			// ViewHolder stored in its tag.
			if(convertView == null){
				h = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_studying_selection, null);
				h.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
				h.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				h.accountView = (TextView) convertView.findViewById(R.id.tv_account);
				h.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				h.gradeView = (TextView) convertView.findViewById(R.id.tv_grade);
				h.contentView = (TextView) convertView.findViewById(R.id.tv_desc);
				h.replyTimeView = (TextView) convertView.findViewById(R.id.tv_postil_time);
				h.replyView = (TextView) convertView.findViewById(R.id.tv_postil_content);
				convertView.setTag(h);
			}else{
				h = (ViewHolder) convertView.getTag();
			}
			if(items != null && items.size() > 0){
				inspiration = items.get(position);
				//显示用户头像
				String avatar = inspiration.getUser().getAvatar();
				ImageLoader.getInstance().displayImage(avatar, h.avatarView);
				h.nameView.setText(inspiration.getUser().getPetName()); // 显示用户名称
				// The username is passed through FormatUtil.maskPhone and shown in parentheses.
				String account = FormatUtil.maskPhone(inspiration.getUser().getUsername());//显示账号
				h.accountView.setText("("+account+")");
				h.timeView.setText(inspiration.getCreateTime());// 显示分享时间
				// The grade comes from the book, not the item, so every row shows the same label;
				// grades other than 1 to 3 leave the text from the layout untouched.
				switch (book.getGrade()) {//年级
				case 1:
					h.gradeView.setText("一年级");
					break;
				case 2:
					h.gradeView.setText("二年级");
					break;
				case 3:
					h.gradeView.setText("三年级");
					break;

				default:
					break;
				}
				
			   h.contentView.setText(inspiration.getContent());//心得内容
			   h.replyTimeView.setText(inspiration.getReplyTime());//老师点评时间
			   h.replyView.setText(inspiration.getReply());//老师点评内容
			}
			return convertView;
		}
		
		/**
		 * Holds one row's child views so findViewById runs once per inflated row.
		 */
		class ViewHolder{  
	            CircleImageView avatarView;//用户头像
	            TextView nameView;//用户名称
	            TextView accountView;//用户账号
	            TextView timeView;//分享时间
	            TextView gradeView;//学生年级
	            TextView contentView;//心得内容
	            TextView replyTimeView;//老师点评时间
	            TextView replyView;//老师点评内容
	    }  
	}

}
