/*
 * Reports the progress and outcome of an xUtils upload back into AssignmentActivity, and keeps no
 * state of its own. onStart shows the progress UI, and onLoading turns byte counts into a
 * percentage for both the text and the bar. onSuccess stores the server result for the slot named
 * by activity.selectedSlot (11, 12 or 13), while onFailure clears that slot's path and image. Both
 * outcomes then cancel the activity's loading dialog if it is present.
 */
package com.dordelix.best_learn.course_market;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dordelix.best_learn.util.ToastUtils;

class AssignmentImageCallback extends RequestCallBack<String> {

	/**
	 * activity
	 */
	final AssignmentActivity activity;

	/**
	 * 构造函数，可实例化该AssignmentImageCallback类
	 * @param activity  AssignmentActivity实例对象
	 */
	AssignmentImageCallback(AssignmentActivity activity) {
		this.activity = activity;
	}

	/**
	 * 开始上传时调用，显示进度条
	 * */
	@Override
	public void onStart() {
		activity.showUploadProgress();
	}

	/**
	 * 上传进行的过程中调用，返回上传进度给UI
	 * @param total 全部数据
	 * @param current 当前数据
	 * @param isUploading 是否正在上传
	 * */
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Log.i("onLoading", "" + current);
		// Progress is drawn only while the request body is being sent; callbacks with isUploading
		// false change nothing.
		if (isUploading) {
			// The float division keeps the fraction before scaling, so current 512 of total 2048
			// gives 0.25 * 100 = 25; integer division would give 0 until the end. A total of 0
			// gives NaN or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
			int percent = (int) ((float) current / total * 100);
			activity.uploadProgressText.setText(new StringBuilder()
					.append(percent).append("%"));
			activity.progressBar.setProgress(percent);// 设置进度
		}
	}

	/**
	 * 上传成功时调用
	 * @param info ResponseInfo返回信息
	 * */
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		// Slot 11 stores into slotPath1 and reveals graphicImage2, and slot 12 stores into
		// slotPath2 and reveals graphicImage3; both also hide picLayout. Slot 13 reveals
		// graphicImage1 and stores into slotPath3 but leaves picLayout as it is. Any other value
		// stores nothing.
		if (activity.selectedSlot == 11) {
			activity.slotPath1 = info.result;
			activity.graphicImage2.setVisibility(View.VISIBLE);
			activity.picLayout.setVisibility(View.GONE);
		} else if (activity.selectedSlot == 12) {
			activity.slotPath2 = info.result;
			activity.graphicImage3.setVisibility(View.VISIBLE);
			activity.picLayout.setVisibility(View.GONE);
		} else if (activity.selectedSlot == 13) {
			activity.graphicImage1.setVisibility(View.VISIBLE);
			activity.slotPath3 = info.result;
		}
		// The dialog is cancelled whatever the slot value, so an unknown slot still closes it.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.cancel();
		}
	}


	/**
	 * 上传失败时调用
	 * @param exception 异常信息
	 * @param message 错误信息
	 * */
	@Override
	public void onFailure(HttpException exception, String message) {
		Log.i("onFailure", "" + message);
		ToastUtils.showToast(activity, message);
		if (activity.selectedSlot == 11) {
			// The slot's old path must be non-null, or contains() throws. When it holds an "http:"
			// address, outPic and outUrl are reset as well before the slot itself is emptied.
			if (activity.slotPath1.contains("http:")) {
				activity.outPic = "";
				activity.outUrl = "";
			}
			activity.slotPath1 = "";
			activity.graphicImage1.setImageBitmap(null);
		} else if (activity.selectedSlot == 12) {
			if (activity.slotPath2.contains("http:")) {
				activity.outPic = "";
				activity.outUrl = "";
			}
			activity.slotPath2 = "";
			activity.graphicImage2.setImageBitmap(null);
		} else if (activity.selectedSlot == 13) {
			if (activity.slotPath3.contains("http:")) {
				activity.outPic = "";
				activity.outUrl = "";
			}
			activity.slotPath3 = "";
			activity.graphicImage3.setImageBitmap(null);
		}
		// Runs on every failure, even when selectedSlot matches no branch.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.cancel();
		}
	}
}
