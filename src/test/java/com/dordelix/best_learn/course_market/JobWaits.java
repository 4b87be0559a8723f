package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;

/** Waits on what the app shows rather than on a fixed time, since the server answers on other threads. */
abstract class JobWaits extends AppTest {

	/**
	 * Runs the main looper until the condition holds, failing after 20 s of real time (a first
	 * answer can be slow while the sandbox loads the classes it parses into).
	 */
	void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			idle(50);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The view showing the text, once it shows. */
	View shown(Activity activity, String text) {
		await(() -> {
			try {
				withText(activity, text);
				return true;
			} catch (AssertionError e) {
				return false;
			}
		});
		return withText(activity, text);
	}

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

	/** The latest dialog, once the latest one holds the view with the id (a loading dialog may come first). */
	Dialog dialogWith(int id) {
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
		return ShadowDialog.getLatestDialog();
	}
}
