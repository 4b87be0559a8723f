/*
 * Runnable that scrolls the detail screen's ScrollView back to the top when it runs.
 */
package com.dordelix.best_learn.course_market;

import android.widget.ScrollView;

class SecretDetailScrollRunnable implements Runnable {

	/**
	 * detail
	 */
	final ThreeGoodSecretDetail detail;

	/**
	 * 构造函数，可实例化该SecretDetailScrollRunnable类
	 * @param detail
	 */
	SecretDetailScrollRunnable(ThreeGoodSecretDetail detail) {
		this.detail = detail;
	}

	/**
	 * scrollView向上滚动
	 */
	public void run() {
		// 改变滚动条的位置
		detail.scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
