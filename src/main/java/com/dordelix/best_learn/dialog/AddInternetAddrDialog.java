/*
 * Alert dialog that collects a name and a URL for an external address. The save button's listener
 * checks both fields and sends them through ApiClient, with this dialog registered as the result
 * callback. onResult then shows a toast and, on success, closes the dialog and refreshes the
 * owning screen. The view is rebuilt by show() on every call, so the edit fields exist only after
 * the first show.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.ui.InternetManagerActivity;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 输入外网地址
 */
public class AddInternetAddrDialog extends AlertDialog implements ResultCallback {

	/**
	 * Kept as an Activity because onResult casts it to InternetManagerActivity to refresh that
	 * screen.
	 */
	Activity activity;
	/**
	 * Read by SaveInternetAddrClickListener on save; null until initView has run.
	 */
	EditText nameEdit;
	EditText urlEdit;

	public AddInternetAddrDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	/**
	 * Called from show() before super.show(), so each showing inflates a fresh layout and any
	 * earlier input is dropped.
	 */
	protected void initView() {
		View view = View.inflate(activity, R.layout.dialog_req_add_internet_addr, null);

		nameEdit = (EditText) view.findViewById(R.id.addr_name);
		urlEdit = (EditText) view.findViewById(R.id.addr_url);
		((Button) view.findViewById(R.id.btn_sure)).setOnClickListener(new SaveInternetAddrClickListener(this));
		((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new CancelInternetAddrClickListener(this));

		super.setView(view);
	}

	public void show() {
		initView();
		super.show();
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// 添加配置后刷新界面
		if ("http://client.example/ws/internet.do?action=saveSetting".endsWith(action)) {
			if (success) {
				ResponseMsg respMsg = (ResponseMsg) result;
				// A non-null ResponseMsg with code 1000 counts as saved; anything else, or a
				// failed call, shows the retry toast.
				if (respMsg != null && respMsg.getCode() == 1000) {
					ToastUtils.showToast(activity, activity.getResources().getString(
							R.string.tip_add_success));
					this.dismiss();
					// Calling onResume directly re-runs that activity's refresh; any exception,
					// including a failed cast when shown from another activity, is only printed.
					try {
						((InternetManagerActivity) activity).onResume();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_add_failure_try_again));
				}
			} else {
				ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_add_failure_try_again));
			}
		}
	}
}
