/*
 * Click handler for the left and right buttons of ImageFactoryActivity, a two-step flow tracked by
 * the activity's step field (0 or 1) and shown in its ViewFlipper. Left cancels at step 0 or when
 * from is "fliter", and otherwise returns to step 0. Right at step 0 saves the right panel's
 * bitmap and moves to step 1; at step 1 it saves the left panel's bitmap and returns that path to
 * the caller.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.BitmapUtils2;

/**
 * ImageFactoryActivity 内部类
 */
class ImageFactoryClickListener implements View.OnClickListener {
	
	final ImageFactoryActivity activity;
	
    ImageFactoryClickListener(ImageFactoryActivity activity) {
    	this.activity = activity;
    }

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagefactory_btn_left:
			if (activity.step == 0) {
				activity.setResult(Activity.RESULT_CANCELED);
				activity.finish();
				return;
			}
			
			// A screen opened with from "fliter" cancels here instead of going back, even at step
			// 1.
			if("fliter".equals(activity.from)) {
				activity.setResult(Activity.RESULT_CANCELED);
				activity.finish();
				return;
			}
			
			activity.step = 0;
			activity.refreshView();
			// Animations are set before showPrevious so they apply to this flip.
			activity.viewFlipper.setInAnimation(activity, R.anim.push_right_in);
			activity.viewFlipper.setOutAnimation(activity, R.anim.push_right_out);
			activity.viewFlipper.showPrevious();
			break;
		case R.id.imagefactory_btn_right:
			if (activity.step == 1) {
				// At step 1 the saved path is returned as the "path" extra with RESULT_OK.
				activity.resultPath = BitmapUtils2.saveBitmap(activity.leftPanel.getCurrentBitmap());
				
				Intent intent = new Intent();
				intent.putExtra("path", activity.resultPath);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				return;
			}
			
			// The path saved here at step 0 stays in resultPath until step 1 confirms, when the
			// left panel's save overwrites it.
			activity.resultPath = BitmapUtils2.saveBitmap(activity.rightPanel.getBitmap());
			
			activity.step = 1;
			activity.refreshView();
			activity.viewFlipper.setInAnimation(activity, R.anim.push_left_in);
			activity.viewFlipper.setOutAnimation(activity, R.anim.push_left_out);
			activity.viewFlipper.showNext();
			break;
		default:
			break;
		}
	}
}
