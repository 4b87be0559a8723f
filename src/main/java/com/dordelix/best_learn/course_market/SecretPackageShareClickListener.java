/*
 * Passes a click on the activity's draggable share button to
 * ThreeGoodSecretPackageActivity.sharePackage; the listener holds only the activity and keeps no
 * state of its own.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.widget.DragImageButton;

class SecretPackageShareClickListener implements DragImageButton.OnDragClickListener {

	/**
	 * activity
	 */
	final ThreeGoodSecretPackageActivity activity;

	/**
	 * 构造函数，可实例化该SecretPackageShareClickListener类
	 * @param activity  ThreeGoodSecretPackageActivity实例对象
	 * */
	SecretPackageShareClickListener(ThreeGoodSecretPackageActivity activity) {
		this.activity = activity;
	}

	/**
	 * 监听器
	 * */
	@Override
	public void onClick(View v) {
		activity.sharePackage();
	}
}
