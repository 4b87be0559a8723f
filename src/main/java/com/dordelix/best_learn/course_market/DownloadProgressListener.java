/*
 * Turns download callbacks into messages sent to the home fragment's locationHandler: 1 on start,
 * 3 on failure, 4 on success and 5 with a ProgressInfo on progress, so the UI changes run on that
 * handler's thread.
 */
package com.dordelix.best_learn.course_market;

import android.os.Message;
import android.util.Log;

import com.dordelix.best_learn.ProgressInfo;
import com.dordelix.best_learn.UpdateListener;

class DownloadProgressListener implements UpdateListener{
	final HomeFragment fragment;
	DownloadProgressListener(HomeFragment hf){
		fragment=hf;
	}
	@Override
	public void onSuccess(String address) {
		// Must be set before posting 4, because the handler installs from this path.
		fragment.address=address;
		Message msg = Message.obtain();
		msg.what=4;
		fragment.locationHandler.sendMessage(msg);
	}
	
	@Override
	public void onStart() {
		Message msg = Message.obtain();
		msg.what=1;
		fragment.locationHandler.sendMessage(msg);
	}
	
	/**
	 * Cancelling posts no message, so any progress view already shown stays as it is.
	 */
	@Override
	public void onCancel() {
	}
	
	@Override
	public void onFailure(String errorMsg) {
		Message msg = Message.obtain();
		msg.what=3;
		fragment.locationHandler.sendMessage(msg);
	}
	
	@Override
	public void onProgress(long totalBytes, long bytesLoaded, boolean isLoadingOverflow) {
		Log.i(HomeFragment.TAG, "total--->>" + totalBytes);
		Log.i(HomeFragment.TAG, "current--->>" + bytesLoaded);
		Message msg = Message.obtain();
		msg.what=5;
		// Each progress message gets its own new ProgressInfo, so queued updates keep their own
		// values.
		msg.obj = new ProgressInfo(totalBytes, bytesLoaded);
		fragment.locationHandler.sendMessage(msg);
		
	}
}
