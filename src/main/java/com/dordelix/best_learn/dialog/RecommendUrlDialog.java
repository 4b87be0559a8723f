/*
 * Lets the user pick recommended URLs from a paged, pull-to-refresh list and submit their ids to
 * the server. The view is built once on first show: it requests page 1 and the user's existing URL
 * settings, and each pull requests the next page, which the adapter appends. Ticks go through
 * UrlCheckedListener into selectedIds and are refused when containsUrl finds the URL among the
 * loaded settings. The sure button sends the ids, and onResult handles every server reply.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RecommendUrl;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.UrlSetting;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 推荐网址设置对话框
 */
public class RecommendUrlDialog extends AlertDialog implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

	static final String TAG = RecommendUrlDialog.class.getSimpleName();

	private ListView listView;
	private PullToRefreshListView refreshListView;
	RecommendUrlAdapter adapter;
	/**
	 * Last page requested; starts at 1, rises with each pull and drops back by one when a page
	 * request fails, so the next pull retries that page.
	 */
	int pageIndex = 1;
	/**
	 * Ids ticked in this dialog. buildView creates the set on the first show, so it is null before
	 * then.
	 */
	HashSet<Integer> selectedIds = null;
	/**
	 * Settings loaded from the server, null until that reply arrives; containsUrl treats null as
	 * no existing URLs.
	 */
	List<UrlSetting> urlSettings = null;
	
	Activity activity;
	private ApiClient requestSender;
	private User user;
	public RecommendUrlDialog(final Activity activity) {
		super(activity);
		this.activity = activity;
		requestSender = new ApiClient(this.activity);
		requestSender.addListener(this);
		this.user = UserPrefs.loadUser(this.activity);
	}
	
	@Override
	public void setTitle(final CharSequence title) {
		super.setTitle(title);
	}

	/**
	 * 构建请求view
	 */
	@SuppressWarnings("rawtypes")
	protected void buildView() {

		final View rootView = View.inflate(activity, R.layout.dialog_req_recommend_internet_addr, null);
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_content);
		this.listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(activity.getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(activity.getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		// 设置适配器
		adapter = new RecommendUrlAdapter(activity, new ArrayList<RecommendUrl>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new UrlItemClickListener(this));
		// Page 1 request; onResult appends its reply to the still empty adapter.
		requestSender.sendRecommendUrl(pageIndex);

		final Button sureBtn = (Button) rootView.findViewById(R.id.btn_sure);
		final Button cancelBtn = (Button) rootView.findViewById(R.id.btn_cancel);
		sureBtn.setOnClickListener(new SureClickListener(this));
		cancelBtn.setOnClickListener(new CancelClickListener(this));

		// Must exist before rows bind, since getView reads it for every row.
		selectedIds = new HashSet<Integer>();
		//先从服务器获取已有的设置
		requestSender.getSetting(String.valueOf(user.getUid()));
		super.setView(rootView);
	}

	@Override
	public void show() {
		//构建view
		if (refreshListView == null) {
			this.buildView();
		}
		super.show();
	}

	/**
	 * Joins the ticked ids with commas and sends them in one save request; e.g. ids 3 and 7 give
	 * "3,7" or "7,3", as set order is not defined. With nothing ticked no request is sent and the
	 * dialog stays open.
	 */
	final void submitSelected(){
		if(selectedIds != null && selectedIds.size() > 0){
			StringBuilder ids = new StringBuilder();
			for (int id : selectedIds) {
				ids.append(id + ",");
			}
			requestSender.saveRecommendUrlList(ids.toString().endsWith(",") ? ids.toString().substring(0, ids.toString().length() - 1) : ids.toString());
		}
	}
	
	final boolean containsUrl(List<UrlSetting> urlSettings, RecommendUrl url) {
		boolean contains = false;
		// 尚未取得已有设置时视为不包含
		if(urlSettings == null){
			return contains;
		}
		for (UrlSetting setting : urlSettings) {
			String addr = setting.getAddrUrl().trim();
			if(addr.startsWith("http://")){
				addr = addr.replace("http://", "");
			}else if(addr.startsWith("http:")){
				addr = addr.replace("http:", "");
			}else if(addr.startsWith("https://")){
				addr = addr.replace("https://", "");
			}else if(addr.startsWith("https:")){
				addr = addr.replace("https:", "");
			}
			String urlStr = url.getUrl().trim();
			if(urlStr.startsWith("http://")){
				urlStr = urlStr.replace("http://", "");
			}else if(urlStr.startsWith("http:")){
				urlStr = urlStr.replace("http:", "");
			}else if(urlStr.startsWith("https://")){
				urlStr = urlStr.replace("https://", "");
			}else if(urlStr.startsWith("https:")){
				urlStr = urlStr.replace("https:", "");
			}
			if(addr.equals(urlStr)){
				contains = true;
				break;
			}
		}
		return contains;
	}
	
	@Override
	public void onResult(String url, Object obj, boolean success) {
		// Runs for every reply, so a pending pull indicator stops whichever request finished.
		refreshListView.onRefreshComplete();
		// Page reply: its items are appended after earlier pages, never replacing them.
		if("http://client.example/ws/yipark.do?action=sendRecommendUrl&pageNumber={pageNumber}".equals(url)){
			if(success){
				PageBean urls = (PageBean)obj;
				if(urls != null && urls.getDataList() != null){
					adapter.addUrls(urls.getDataList());
					adapter.notifyDataSetChanged();
				}
			}else{
				// The next pull requests the same page again.
				pageIndex--;
				ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_add_failure_try_again));
			}
		}else if(url.equals("http://client.example/ws/internet.do?action=getSetting&uid={uid}")){
			if(success){
				ResponseMsg msg = (ResponseMsg)obj;
				if(msg != null){
					urlSettings = (List<UrlSetting>)msg.getT();
				}
			}
		}else if(url.equals("http://client.example/ws/internet.do?action=saveRecommendUrlList&ids={ids}")){
			if(success){
				ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_add_success));
				RecommendUrlDialog.this.dismiss();
				Intent broadcast = new Intent("ACTION_REFRESH_RECOMMEND_URL");
				activity.sendBroadcast(broadcast);
			}else{
				ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_add_failure_try_again));
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Any pull asks for the following page; onResult appends it or undoes this increment on
		// failure.
		pageIndex ++;
		requestSender.sendRecommendUrl(pageIndex);
	}
	
	/**
	 * 推荐网址适配器
	 * 
	 */
	class RecommendUrlAdapter extends BaseAdapter{

		// 所属对话框，供监听器使用
		final RecommendUrlDialog dialog = RecommendUrlDialog.this;
		/**
		 * Backing list; addUrls appends to it and list positions index it directly.
		 */
		private List<RecommendUrl> urls;
		Context context;

		public RecommendUrlAdapter(Context context, List<RecommendUrl> urls) {
			this.context = context;
			this.urls = urls;
		}

		public void addUrls(List<RecommendUrl> urls) {
			this.urls.addAll(urls);
		}
		
		public List<RecommendUrl> getUrls() {
			return urls;
		}

		@Override
		public int getCount() {
			return this.urls.size();
		}

		@Override
		public Object getItem(int paramInt) {
			return this.urls.get(paramInt);
		}

		@Override
		public long getItemId(int paramInt) {
			return paramInt;
		}

		@Override
		public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
			
			UrlViewHolder holder = null;
			// Holder pattern: subviews are looked up once per inflated row and kept in its tag for
			// recycled rows.
			if(paramView==null){
				holder = new UrlViewHolder();
				paramView = LayoutInflater.from(context).inflate(R.layout.item_recommend_url, null);
				holder.nameView = (TextView)paramView.findViewById(R.id.tv_name);
				holder.addressView = (TextView)paramView.findViewById(R.id.tv_addr);
				holder.checkBox = (CheckBox)paramView.findViewById(R.id.cb_check);
				paramView.setTag(holder);
			}else{
				holder = (UrlViewHolder)paramView.getTag();
			}
			
			RecommendUrl url = urls.get(paramInt);
			if(url != null){
				holder.nameView.setText(url.getUrlName());
				holder.nameView.setOnClickListener(new UrlDescriptionClickListener(this, url));
				holder.addressView.setText(url.getUrl());
				// The old listener is removed first so that setting a recycled box's state does
				// not fire the previous row's listener and change selectedIds.
				holder.checkBox.setOnCheckedChangeListener(null);
				// Tick state comes from selectedIds, so ticks survive scrolling and row recycling.
				holder.checkBox.setChecked(selectedIds.contains(url.getId()));
				holder.checkBox.setOnCheckedChangeListener(new UrlCheckedListener(this, url));
			}
			
			return paramView;
		}
		
	}
	
	//================ holder
	private static class UrlViewHolder{
		TextView nameView;
		TextView addressView;
		CheckBox checkBox;
	}

}
