/*
 * Click handler whose only effect is finishing the MyThreeGoodPackageActivity it was built with,
 * which closes that screen.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/**
 * 点击关闭
 */
class MyThreeGoodPackageCloseListener implements View.OnClickListener {

	final MyThreeGoodPackageActivity activity;

	MyThreeGoodPackageCloseListener(MyThreeGoodPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}
