/*
 * Click handler on the secret detail screen. It opens the studying-selection detail, passing the
 * screen itself as context along with its book and type.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class SecretDetailClickListener implements View.OnClickListener {

	final ThreeGoodSecretDetail detail;
	
	/**
	 * 构造函数，可实例化SecretDetailClickListener
	 * @param detail ThreeGoodSecretDetail类的实例对象
	 * */
	SecretDetailClickListener(ThreeGoodSecretDetail detail) {
		this.detail = detail;
	}

	/**
	 * OnClickListener的方法，用于打开详情
	 * @param v 被点击的视图
	 * */
	@Override
	public void onClick(View v) {
		// book and type are read when the click happens, so the detail screen must have set them
		// by then.
		NavigationUtils.openStudyingSelectionDetail(detail, detail.book, detail.type);
	}
}
