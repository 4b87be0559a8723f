package com.dordelix.best_learn;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.dordelix.best_learn.widget.LoadingDialogHelper;

/**
 * Base of the app's fragments: the loading dialog and the context of the host activity.
 */
public abstract class BaseFragment extends Fragment {

	/** 等待进度条 */
	private Dialog loadingDialog;

	/**
	 * 显示加载进度对话框
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(),
					"正在加载中...");
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏加载进度对话框
	 */
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * The activity this fragment is attached to.
	 */
	public Context getAttachedContext() {
		return getActivity();
	}
}
