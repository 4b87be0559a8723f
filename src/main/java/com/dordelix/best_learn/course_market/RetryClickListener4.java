/*
 * On retry, shows a toast hint, switches the status view to loading and starts RetryLoadTask2 with
 * this listener on a new thread.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class RetryClickListener4 implements View.OnClickListener{
	final MineCourseActivity activity;
	RetryClickListener4(MineCourseActivity a){
		activity=a;
	}
	@Override
	public void onClick(View v) {
		ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_click_retry_loading));
		activity.statusView.showLoading();
		new Thread(new RetryLoadTask2(this)).start();

	}

}
