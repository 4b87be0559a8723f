/*
 * Retry button for GoldOrgTextActivity's status view. A click shows the retry toast, switches the
 * status view to loading, then starts a new background thread that runs GoldOrgRetryTask with this
 * listener.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.ToastUtils;

class GoldOrgRetryClickListener implements View.OnClickListener {
    
    final GoldOrgTextActivity owner;
    
    GoldOrgRetryClickListener(GoldOrgTextActivity goldOrgTextActivity){
    	owner = goldOrgTextActivity;
    }
    
    @Override
    public void onClick(View v) {
		ToastUtils.showToast(owner, owner.getResources().getString(
				R.string.tip_click_retry_loading));
		owner.statusView.showLoading();
		new Thread(new GoldOrgRetryTask(this)).start();
    }
    
}
