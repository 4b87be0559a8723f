/*
 * Handles the publish result codes sent by ResponseCallback: what 4 means success and 5 means
 * failure. Both re-enable confirmView and hide loading. Other codes are ignored.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;

class PublishResultHandler extends Handler{
	
	final PublishThreeGoodHeadActivity activity;
	PublishResultHandler(PublishThreeGoodHeadActivity context) {
		activity = context;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			activity.confirmView.setEnabled(true);
			ToastUtils.showToast(activity, "发布成功");
			activity.dismissLoading();
			// A non-empty result string opens GrowRedPacketDialogActivity with it as val before
			// finishing; an empty one only finishes.
			String val=(String) msg.obj;
			if(!StringChecker.isEmpty(val)){
				activity.startActivity(new Intent(activity,
						GrowRedPacketDialogActivity.class).putExtra("val", val));
				activity.finish();
			}else{
				activity.finish();
			}
			
			break;
		case 5:
			activity.dismissLoading();
			ToastUtils.showToast(activity, "发布失败");
			activity.confirmView.setEnabled(true);
			break;
		}
	};
}
