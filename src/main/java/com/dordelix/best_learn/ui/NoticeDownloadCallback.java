/*
 * Reports a notice attachment download through a progress dialog held on the activity. onStart
 * creates the dialog, onLoading rewrites its message with a percentage, and onSuccess or onFailure
 * dismisses it and shows a toast with the save path or a failure note. onStart must run first,
 * because the later callbacks use the dialog without a null check.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.util.ToastUtils;

import java.io.File;

/**
 * 机构通知附件下载回调
 * @see com.dordelix.best_learn.ui.OrgNoticeDetailActivity
 */
class NoticeDownloadCallback extends RequestCallBack<File>{
	final OrgNoticeDetailActivity activity;
	private final String savePath;
	NoticeDownloadCallback(OrgNoticeDetailActivity activity, String savePath) {
		this.activity = activity;
		this.savePath = savePath;
	}

	@Override
	public void onStart() {
		// A new dialog replaces the shared field each time a download starts.
		activity.progressDialog = new ProgressDialog(activity.context, ProgressDialog.THEME_HOLO_LIGHT);
		activity.progressDialog.setMessage("正在获取...");
		activity.progressDialog.show();
	}
	
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
			// Float division gives the percentage; for example, 300 of 1200 bytes shows 25%. Long
			// division without the cast would yield 0 until the download completes.
			int process = (int) ((current / (float) total) * 100f);
			
			activity.progressDialog.setMessage("完成了 " + process + "%");
	}

	@Override
	public void onSuccess(ResponseInfo<File> one_TokenId) {
		activity.progressDialog.dismiss();
		// Cleared after dismissal; onFailure dismisses the dialog but leaves it in the field.
		activity.progressDialog = null;
		ToastUtils.showToast(activity.context, "下载成功！" + "\n保存路径：" + savePath);
	}

	@Override
	public void onFailure(HttpException process, String current) {
		// This exact message means the file is already complete, so it reads as a success; the
		// dialog is dismissed either way.
		activity.progressDialog.dismiss();
		if (!current.equals("maybe the file has downloaded completely")) {
			ToastUtils.showToast(activity.context, "下载失败");
		} else {
			ToastUtils.showToast(activity.context, "下载成功！" + "\n保存路径：" + savePath);
		}
		
		
	}

};
