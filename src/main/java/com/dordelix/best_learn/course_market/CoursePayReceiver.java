/*
 * Handles WeChat payment broadcasts for the course package list: it sends the gift info, reloads
 * the list on success and shows a toast for each known result code.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.util.ToastUtils;

class CoursePayReceiver extends WeChatPayReceiver {
	
	final CoursePackageFragment fragment;
	
	CoursePayReceiver(CoursePackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPayResult(String callbackTradeNo, int resultCode) {
        // Runs for every result code, before checking success.
        fragment.sendPayInfo();
		
		// 0 is success and reloads the list; -1 shows a failure and -2 a cancel message; other
		// codes show nothing.
		if (resultCode == 0) {	
			if(fragment.listType == 1){
				if(fragment.pendingAdapter != null) {
					fragment.pendingAdapter.clearItems();
				}
				// Reloads with the fragment's current pageNumber after emptying the adapter.
				fragment.courseRequest.loadWaitComments(fragment.pageNumber);
			}else if(fragment.listType == 2){
				if(fragment.finishedAdapter != null) {
					fragment.finishedAdapter.clearItems();
				}
				fragment.courseRequest.loadFinishedPackages(fragment.pageNumber);
			}
			ToastUtils.showToast(fragment.context,
					fragment.getResources().getString(R.string.tip_pay_successful));
		}else if(resultCode == -1){
			ToastUtils.showToast(fragment.context,
					fragment.getResources().getString(R.string.tip_pay_failure));
		}else if(resultCode == -2){
			ToastUtils.showToast(fragment.context,
					fragment.getResources().getString(R.string.tip_pay_cancel));
		}
	}
}
