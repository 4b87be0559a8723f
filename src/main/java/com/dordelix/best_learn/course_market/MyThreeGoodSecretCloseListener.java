package com.dordelix.best_learn.course_market;

import android.view.View;

class MyThreeGoodSecretCloseListener implements View.OnClickListener {

	final MyThreeGoodSecretActivity activity;

	MyThreeGoodSecretCloseListener(MyThreeGoodSecretActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}

}
