/*
 * Base FragmentActivity that forwards each lifecycle callback to StarApplication right after the
 * framework call, registers itself through StarApplication.addActivity at creation and reloads the
 * saved user on every resume. A boolean Intent extra read in onCreate decides whether back closes
 * every registered activity or only this one. One progress dialog at a time is kept in
 * progressDialog, created by showLoading and released by dismissProgressDialog or hideLoading.
 */
package com.dordelix.best_learn.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.LoadingDialogHelper;

public class MyBaseFragmentActivity extends FragmentActivity {
	protected StarApplication app;
	protected Context context, mContext;
	Dialog progressDialog;
	/**
	 * Filled in onCreate with the runtime subclass's simple name, not this class's.
	 */
	public String className = "";
	/**
	 * Set once in onCreate from the KEY_IS_SINGLE_UI_FLAG extra, defaulting to false.
	 */
	private boolean singleUi = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (StarApplication) getApplication();
		// Both fields point to this activity for use by subclasses.
		context = mContext = this;
		Log.i("MyBaseFragmentActivity",
				"当前Activity的名称：======》》》" + this.getClass().getSimpleName());
		className=this.getClass().getSimpleName();
		StarApplication.addActivity(this);
		singleUi = getIntent().getBooleanExtra("KEY_IS_SINGLE_UI_FLAG", false);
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
		getIntent();
		// Runs on every resume, so returning to a screen reloads the stored user.
		UserPrefs.loadUser(context);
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

	@Override
	public void onBackPressed() {
		// When launched as a standalone sub-screen, back closes all activities through
		// StarApplication; otherwise it finishes just this one.
		if (isSingleUi()) {// 如果是子UI单独启动
			StarApplication.finishAllActivities();
		} else {
			this.finish();
		}
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed through onBackPressed, and super.onKeyDown still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Nulling the field lets the next showLoading build a new dialog.
			progressDialog = null;
		}
	}

	public void showLoading() {
		// While a dialog exists further calls do nothing, so repeated calls never stack dialogs.
		if (progressDialog == null) {
			progressDialog = LoadingDialogHelper.createLoadingDialog(this, "正在加载中...");
			progressDialog.show();
		}
	}

	public void hideLoading() {
		dismissProgressDialog();
	}

	public boolean isSingleUi() {
		return singleUi;
	}

}
