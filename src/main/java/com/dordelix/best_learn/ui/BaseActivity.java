/*
 * Base for most screens. In onCreate it records itself as context and mContext, registers with
 * StarApplication and sets the window to pan for the soft keyboard; from then on it forwards every
 * lifecycle callback to the application object. It also owns two separate waiting dialogs: a
 * ProgressDialog behind showProgress and a LoadingDialogHelper dialog behind showLoading. Each is
 * cleared by its own dismiss method, or both at once by dimissDlg.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.widget.LoadingDialogHelper;

public abstract class BaseActivity extends Activity {
	/**
	 * Set in onCreate, so subclasses can use it only after calling super.onCreate.
	 */
	protected StarApplication app;
	private ProgressDialog progressDialog;
	/** 等待进度条 */
	public Dialog loadingDialog;

	/**
	 * Null until onCreate runs; mContext below is set at the same moment.
	 */
	public Context context;
	/** The same activity as context, under the name some screens use. */
	public Context mContext;

	/**
	 * 当前页面名
	 */
	public String activityName = "";

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		context = this;
		mContext = this;
		app = (StarApplication) getApplication();
		app.onActivityCreated(this, bundle);
		Log.i("BaseActivity", "当前Activity的名称：======》》》"
				+ this.getClass().getSimpleName());
		activityName = this.getClass().getSimpleName();
		StarApplication.addActivity(this);
		// ADJUST_PAN shifts the window to keep the focused field visible instead of resizing the
		// layout.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		app.onActivitySaveInstanceState(this, outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		app.onActivityStarted(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		app.onActivityResumed(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		app.onActivityPaused(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		app.onActivityStopped(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.onActivityDestroyed(this);
	}

	/**
	 * 隐藏进度条
	 */
	public void dismissProgress() {
		if (progressDialog != null)
			progressDialog.cancel();
		// Cleared after cancel so the next showProgress builds a fresh dialog.
		this.progressDialog = null;
	}

	/**
	 * 显示进度条
	 */
	public void showProgress() {
		// Closing any earlier dialog first keeps at most one progress dialog on screen.
		dismissProgress();
		progressDialog = ProgressDialog.show(this, null, getResources()
				.getString(R.string.tip_loading_data), true, true);
		progressDialog.show();
	}

	/**
	 * 显示加载进度对话框
	 */
	public void showLoading() {
		// Does nothing while a loading dialog is already held; dismissLoading must run before a
		// new one, with new text, can appear.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
					"正在加载中...");
			loadingDialog.show();
		}
	}

	/**
	 * 显示加载提示信息的进度对话框
	 */
	public void showLoadingMessage(String message) {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
					message);
			loadingDialog.show();
		}
	}

	/**
	 * 取消加载对话框
	 */
	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Dropping the reference is what lets showLoading and showLoadingMessage create a
			// dialog again.
			loadingDialog = null;
		}
	}

	/** Same as showProgress. */
	public void showDlg() {
		showProgress();
	}

	/** Same as showLoadingMessage. */
	public void showDlg(String message) {
		showLoadingMessage(message);
	}

	/** Closes the dialog that either showDlg opened. */
	public void dimissDlg() {
		dismissProgress();
		dismissLoading();
	}

	/**
	 * 获取Context
	 */
	public Context getContext() {
		return this;
	}
}
