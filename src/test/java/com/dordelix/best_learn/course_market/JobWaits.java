package com.dordelix.best_learn.course_market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import org.robolectric.shadows.ShadowToast;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;

/** Waits on what the app shows rather than on a fixed time, since the server answers on other threads. */
abstract class JobWaits extends AppTest {

	/** The next screen the app starts, once it starts one. */
	<T extends Activity> T opened(Class<T> type) {
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		return next(type);
	}

	/** The text of the latest toast, once one shows; a custom toast shows it in R.id.toast_text. */
	String shownToast() {
		await(() -> ShadowToast.getLatestToast() != null);
		View view = ShadowToast.getLatestToast().getView();
		return view == null ? toast() : ((TextView) view.findViewById(R.id.toast_text)).getText().toString();
	}

}
