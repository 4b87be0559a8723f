/*
 * Fills the labels once, in onCreate, from the wish in the Intent. Each label uses a format string
 * resource with the wish's field as its argument, except the duration, which is the number
 * followed by the day suffix.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.MyWishInfo;

/**
 * Shows one wish, passed as the Serializable "MY_WISH" extra: goal, promise, award, executor,
 * supervisor, start time and duration.
 */
public class IDesireActivity extends BaseActivity {

	@ViewInject(R.id.tv_wish_goal)
	private TextView goalView;
	@ViewInject(R.id.tv_wish_promise)
	private TextView promiseView;
	@ViewInject(R.id.tv_wish_award)
	private TextView awardView;
	@ViewInject(R.id.tv_wish_executor)
	private TextView executorView;
	@ViewInject(R.id.tv_wish_supervisor)
	private TextView supervisorView;
	@ViewInject(R.id.tv_wish_start)
	private TextView startView;
	@ViewInject(R.id.tv_wish_days)
	private TextView daysView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_i_desire);
		ViewUtils.inject(this);
		MyWishInfo wish = (MyWishInfo) getIntent().getSerializableExtra("MY_WISH");
		// Without the extra, or if it is null, every label keeps its layout text and the screen
		// still opens.
		if (wish != null) {
			goalView.setText(getString(R.string.wish_goal, wish.getGoal()));
			promiseView.setText(getString(R.string.wish_promise, wish.getPromise()));
			awardView.setText(getString(R.string.wish_award, wish.getAward()));
			executorView.setText(getString(R.string.wish_executor, wish.getExecute_nickname()));
			supervisorView.setText(getString(R.string.wish_supervisor, wish.getSupervisor_nickname()));
			startView.setText(getString(R.string.wish_start, wish.getStar_time()));
			// The duration is joined as text, so a long_time of 7 shows as 7 followed by the
			// title_day string.
			daysView.setText(wish.getLong_time() + getString(R.string.title_day));
		}
	}

	/**
	 * The back view only closes the screen; the wish is not changed or sent back.
	 */
	@OnClick(R.id.tv_back)
	public void viewOnClick(View v) {
		finish();
	}
}
