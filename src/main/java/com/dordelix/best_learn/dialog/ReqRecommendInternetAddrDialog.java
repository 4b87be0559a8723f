/*
 * Lists recommended web addresses page by page in a pull-to-refresh list and lets the user tick
 * the ones to add. Confirming sends the ticked ids as one comma-separated string. A single
 * UserModel created in the constructor reports every reply to OnMessageResponse, which routes by
 * request address: append a page, store the user's existing settings, or finish the save by
 * dismissing and broadcasting a refresh. The adapter's check boxes read and write the selected-id
 * set and refuse addresses already in the settings list. The view is built only on the first show.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RecommendUrl;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.UrlSetting;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ReqRecommendInternetAddrDialog extends AlertDialog implements
		BusinessResponse, PullToRefreshBase.OnRefreshListener<ListView> {

	private static final String TAG = ReqRecommendInternetAddrDialog.class.getSimpleName();
	private Activity mActivity;
	private UserModel userModel;
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private RecommendUrlAdapter mRecommendUrlAdapter;
	/**
	 * Loaded once in the constructor; its uid drives the settings request.
	 */
	private User currentUser;
	
	/**
	 * The page last requested: it starts at 1, rises on each pull and falls back by one when a
	 * page request fails.
	 */
	int mPageNum = 1;
	private HashSet<Integer> mNeedUrlSet = null;
	/**
	 * Stays null until the settings reply arrives, and while it is null every row can be ticked.
	 */
	private List<UrlSetting> mUrlSettingList = null;

	public ReqRecommendInternetAddrDialog(Activity act) {
		super(act);
		this.mActivity = act;
	
		userModel = new UserModel(mActivity);
		userModel.addResponseListener(this);
		currentUser = UserPrefs.loadUser(mActivity);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	protected void setView() {
		View view = View.inflate(mActivity,
				R.layout.dialog_req_recommend_internet_addr, null);

		mPullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_content);

		mListView = mPullToRefreshListView.getRefreshableView();

		mPullToRefreshListView.setOnRefreshListener(this);
		// In Mode.BOTH, pulling from either end calls onRefresh, which always loads the next page.
		mPullToRefreshListView.setRefreshingLabel(mActivity.getResources()
				.getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setReleaseLabel(mActivity.getResources()
				.getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		mRecommendUrlAdapter = new RecommendUrlAdapter(mActivity,new ArrayList<RecommendUrl>());
		mListView.setAdapter(mRecommendUrlAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ToastUtils.showToast(mActivity,mRecommendUrlAdapter.getDataList().get(position).toString());
			}
		});

		// The first page is requested while the view is built, and the rows arrive later through
		// OnMessageResponse.
		userModel.getRecommendUrlList(mPageNum);
		
		Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i(TAG,"======>>> btn_sure click!");
				saveRecommendUrlList();
			}
		});

		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG,"======>>> btn_cancel click!");
				dismiss();
			}
		});

		// Created with the view on the first show(), so a later showing keeps the selection.
		mNeedUrlSet = new HashSet<Integer>();
		// These settings let the adapter refuse addresses the user has already saved.
		userModel.getSettingUrlList(String.valueOf(currentUser.getUid()));
		
		super.setView(view);
	}

	@Override
	public void show() {
		// The list view is null only before the first setView, so this field marks whether the
		// view exists.
		if (mPullToRefreshListView == null) {
			setView();
		}
		super.show();
	}

	/**
	 * 保存选中的
	 */
	private void saveRecommendUrlList(){
		// With nothing ticked, no request is sent and the dialog stays open without a message.
		if (mNeedUrlSet != null && mNeedUrlSet.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int id : mNeedUrlSet) {
				sb.append(id+ ",") ;
			}
			
			// Ids {3, 7} build "3,7,", and the trailing comma is cut to give "3,7". Order follows
			// the HashSet's iteration, not the order of ticking.
			userModel.saveRecommendUrlList(sb.toString().endsWith(",")?sb.toString().substring(0,sb.toString().length()-1):sb.toString());
		}
	}
	
	/**
	 * 判断是否已存在
	 */
	private boolean isAlreadyExist(List<UrlSetting> urlSettingList,RecommendUrl ru){
		boolean is = false;
		if (urlSettingList == null) {
			return is;
		}
		for (UrlSetting urlSetting : urlSettingList) {
			String url = urlSetting.getAddrUrl().trim();
			url = url.startsWith("http://") ? url.replace("http://", "")	:
			url.startsWith("http:") ? url.replace("http:", "") :
			url.startsWith("https://") ? url.replace("https://", "") :
			url.startsWith("https:")?url.replace("https:", ""):url;
			
			String rurl = ru.getUrl().trim();
			rurl = rurl.startsWith("http://") ? rurl.replace("http://", "")	:
			rurl.startsWith("http:") ? rurl.replace("http:", "") :
			rurl.startsWith("https://") ? rurl.replace("https://", "") :
			rurl.startsWith("https:")?rurl.replace("https:", ""):rurl;
			
			if (url.equals(rurl)) {// 相同网址
				is = true;
				break;
			}
		}

		return is;
	}
	

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// This runs first for every reply, so the pull indicator stops for settings and save
		// replies too.
		mPullToRefreshListView.onRefreshComplete();
		if ("http://client.example/ws/yipark.do?action=sendRecommendUrl&pageNumber={pageNumber}".equals(url)) {// 网址推荐列表
			if(isSuccess){
				PageBean<RecommendUrl> resp = (PageBean<RecommendUrl>) json;
				// A null page or null list adds nothing and leaves the page number as it is.
				if (resp !=null &&resp.getDataList()!=null) {
					// Pages are appended, never replaced.
					mRecommendUrlAdapter.addDataSource(resp.getDataList());
					mRecommendUrlAdapter.notifyDataSetChanged();
				}
			}else{
				// The next pull requests the same page again.
				mPageNum--;
				ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.tip_add_failure_try_again));
			}
		}else if(url.equals("http://client.example/ws/internet.do?action=getSetting&uid={uid}")){// 获取设置列表
			if (isSuccess) {
				ResponseMsg<List<UrlSetting>> resp = (ResponseMsg<List<UrlSetting>>) json;
				if (resp != null) {
					mUrlSettingList = resp.getT();
				}
			}
		}else if(url.equals("http://client.example/ws/internet.do?action=saveRecommendUrlList&ids={ids}")){
			if (isSuccess) {
				ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.tip_add_success));
				// The broadcast's action string lets any receiver registered for it reload its
				// list. The selection set survives because the view is not rebuilt.
				dismiss();
				
				/** 发广播刷新我的网址推荐列表 */
				Intent intent = new Intent("ACTION_REFRESH_RECOMMEND_URL");
				mActivity.sendBroadcast(intent);
			}else{
				ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.tip_add_failure_try_again));
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		mPageNum++;
		userModel.getRecommendUrlList(mPageNum);
	}

	private static class ViewHolder {
		TextView tv_name;
		TextView tv_addr;
		CheckBox cb_check;
	}
	
	/**
	 * Backed by a list that grows by appending. Each row reads the selection set and the settings
	 * list of the enclosing dialog.
	 */
	private class RecommendUrlAdapter extends BaseAdapter {
		private List<RecommendUrl> dataList;
		private Context sContext;

		public RecommendUrlAdapter(Context context, List<RecommendUrl> dataList) {
			this.sContext = context;
			this.dataList = dataList;
		}

		public void addDataSource(List<RecommendUrl> list) {
			dataList.addAll(list);
		}
		public List<RecommendUrl> getDataList() {
			return dataList;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(sContext).inflate(
						R.layout.item_recommend_url, null);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_addr = (TextView) convertView
						.findViewById(R.id.tv_addr);
				holder.cb_check = (CheckBox) convertView
						.findViewById(R.id.cb_check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final RecommendUrl ru = dataList.get(position);
			if (ru != null) {
				holder.tv_name.setText(ru.getUrlName());
				holder.tv_name.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						View rootView =  LayoutInflater.from(sContext).inflate(R.layout.view_popwin_url_description, null);
						TextView tv_description = (TextView) rootView.findViewById(R.id.tv_description);
						tv_description.setText(ru.getDescription());
						
						// Fixed 400×160 pixel popup with the description, anchored below the
						// tapped name. With outside touch, focus and a background set, a touch
						// outside closes it.
						PopupWindow popupWindow = new PopupWindow(rootView, 400, 160);
						popupWindow.setOutsideTouchable(true);
						popupWindow.setFocusable(true);
						popupWindow.setTouchable(true);
						popupWindow.setBackgroundDrawable(new BitmapDrawable());
						popupWindow.update();
						popupWindow.showAsDropDown(v);
					}
				});
				holder.tv_addr.setText(ru.getUrl());
				// The old listener is cleared before restoring the checked state, so a recycled
				// row does not change the set for the row it showed before.
				holder.cb_check.setOnCheckedChangeListener(null);
				holder.cb_check.setChecked(mNeedUrlSet.contains(ru.getId()));
				holder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// An address already in the settings is unticked at once, so its id never
						// enters the set.
						if (isAlreadyExist(mUrlSettingList,ru)) {// 该服务记忆已有
							buttonView.setChecked(false);
							ToastUtils.showToast(sContext, sContext.getResources()
									.getString(R.string.tip_already_have_some_url));
						}else{
							// 点击则添加到待添加列表，取消则直接移除，最后确定
							if (isChecked) {
								// The set keys on id, so ticking twice keeps one entry and
								// removing an absent id does nothing.
								mNeedUrlSet.add(ru.getId());
							} else {
								mNeedUrlSet.remove(ru.getId());
							}
						}
					}
				});
			}
			return convertView;
		}

	}

}
