/*
 * Manages a list of web addresses for the current user. Every onResume asks ApiClient for the
 * saved settings, and onResult rebuilds the rows from the reply. A delete click on a row goes
 * through DeleteUrlClickListener, and a successful delete reloads the list. A broadcast with
 * action "ACTION_REFRESH_RECOMMEND_URL" also reloads it. The add, use-time and recommend dialogs
 * are opened from the click handler. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.dordelix.best_learn.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.AddInternetAddrDialog;
import com.dordelix.best_learn.dialog.PadUseTimeDialog;
import com.dordelix.best_learn.dialog.RecommendUrlDialog;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.UrlSetting;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.List;

public class InternetManagerActivity extends BaseActivity implements ResultCallback {
	private static final String TAG = InternetManagerActivity.class.getSimpleName();
	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.internet_addr_list)
	LinearLayout addrListLayout;
	
	@ViewInject(R.id.tv_more)
	TextView moreView;

	/**
	 * One client serves both the list request and the delete request; this activity is its
	 * callback, so every reply arrives in onResult.
	 */
	ApiClient apiClient;
	/**
	 * Loaded once in onCreate; its uid is used for every list reload.
	 */
	User user = null;
	RefreshRecommendReceiver refreshReceiver; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_internetmanager);
		ViewUtils.inject(this);
		titleView.setText(getResources().getString(R.string.tip_spirit_ym_website_manager));
		moreView.setVisibility(View.VISIBLE);
		moreView.setText(getResources().getString(R.string.tips_entertainment_recommend_website));
		apiClient = new ApiClient(this);
		apiClient.setCallback(this);
		user = UserPrefs.loadUser(this);
		// The loading indicator is dismissed by the first onResult, whatever URL that reply
		// belongs to.
		showLoading();
		refreshReceiver = new RefreshRecommendReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_REFRESH_RECOMMEND_URL");
		this.registerReceiver(refreshReceiver, filter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Running the load here, and not only in onCreate, refreshes the list each time the screen
		// comes back to the front.
		apiClient.getSetting(String.valueOf(user.getUid()));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check and reset make a second onDestroy pass skip unregistering, since
		// unregistering an unknown receiver throws.
		if(refreshReceiver != null) {
			this.unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
	}

	/**
	 * tv_more and btn_recommend_addr open the same recommend dialog, and btn_add_addr and
	 * btn_add_new open the same add dialog.
	 */
	@OnClick({R.id.tv_back, R.id.set_pad_use_time, R.id.btn_add_addr, R.id.btn_recommend_addr, R.id.tv_more, R.id.btn_add_new})
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.tv_back) {
			this.finish(); 
		} else if (viewId == R.id.btn_add_addr || viewId == R.id.btn_add_new) {
			AddInternetAddrDialog dialog = new AddInternetAddrDialog(this);
			dialog.setTitle(this.getResources().getString(R.string.tip_spirit_ym_add_website));
			dialog.show();
		} else if (viewId == R.id.set_pad_use_time) {
			PadUseTimeDialog dialog = new PadUseTimeDialog(this);
			dialog.setTitle(getResources().getString(R.string.tip_spirit_ym_setting_pad_use_time));
			dialog.show();
		} else if (viewId == R.id.btn_recommend_addr || viewId == R.id.tv_more) {
			Log.i(TAG, "=======>>>btn_recommend_addr click!!!");
			RecommendUrlDialog recommendDialog = new RecommendUrlDialog(this);
			recommendDialog.setTitle(this.getResources().getString(R.string.tips_entertainment_recommend_website)); 
			recommendDialog.show();
		}
	}
	
	@Override
	public void onResult(String fromUrl, Object resultData, boolean isOK) {
		dismissLoading();
		// Replies are told apart by exact equality with the request's URL template, placeholders
		// included, so this string must match what ApiClient reports.
		if(fromUrl.equals("http://client.example/ws/internet.do?action=getSetting&uid={uid}")) {
			if(isOK){
				// Old rows are cleared first so that each reload replaces the list and does not
				// append to it.
				addrListLayout.removeAllViews();
				ResponseMsg msg = (ResponseMsg)resultData;
				if(msg != null){
					List<UrlSetting> results = (List<UrlSetting>) msg.getT();
					// An empty or null result leaves the list empty, with no header either.
					if (results != null && !results.isEmpty()) {
						//有数据时逐条加入列表
						//先加header
						View header = View.inflate(context, R.layout.row_internet_addr, null);
						// The same layout params object is reused for the header and for every
						// row.
						ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						addrListLayout.addView(header, param);
						
						//再加真实数据
						View itemView = null;
						for (UrlSetting ms : results) {
							itemView = View.inflate(context, R.layout.row_internet_addr, null);
							TextView addrName = (TextView) itemView.findViewById(R.id.addr_name);
							addrName.setText(ms.getAddrName());
							addrName.setTextSize(14);
							addrName.setTextColor(Color.parseColor("#808080"));
							TextView addrUrl = (TextView) itemView.findViewById(R.id.addr_url);
							addrUrl.setText(ms.getAddrUrl());
							addrUrl.setTextSize(14);
							addrUrl.setTextColor(Color.parseColor("#808080"));
							TextView addrOp = (TextView) itemView.findViewById(R.id.addr_op);
							addrOp.setText(getResources().getString(R.string.qin_ren_tuan_manager_qinren_remove));
							addrOp.setTextSize(14);
							addrOp.setTextColor(Color.parseColor("#33CDE7"));
							// Each delete link holds its own UrlSetting, so a click deletes that
							// row's entry.
							addrOp.setOnClickListener(new DeleteUrlClickListener(InternetManagerActivity.this, ms));
							
							addrListLayout.addView(itemView, param);
						}
					}
				}
				
			}else{
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		} else if("http://client.example/ws/internet.do?action=delSetting&id={id}".equals(fromUrl)) {
			if(isOK) {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_delete_success));
				// After a delete succeeds the list is fetched again, so onResult runs a second
				// time for the list URL.
				apiClient.getSetting(String.valueOf(user.getUid()));
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_delete_failure));
			}
		}
	}
	
	/**
	 * Inner class, so it reads the activity's apiClient and user directly.
	 */
	class RefreshRecommendReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action != null) {
				if("ACTION_REFRESH_RECOMMEND_URL".equals(action)) {
					apiClient.getSetting(String.valueOf(user.getUid()));
				}
			}
		}
	}
}
