package com.dordelix.best_learn.course_market;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.shadows.ShadowAlertDialog;

import com.dordelix.best_learn.AppTest;

/** What the learning, evaluation and homework job tests share: the way in and finding what a screen shows. */
public abstract class MineTabScreens extends AppTest {

	/** Signs in with the role, opens a row of the mine tab and returns the screen it starts. */
	protected <T extends Activity> T fromMine(String role, int row, Class<T> screen) {
		login(role);
		IndexHomeActivity home = start(IndexHomeActivity.class, new Intent(app, IndexHomeActivity.class).putExtra("tabType", 3));
		home.findViewById(row).performClick();
		return next(screen);
	}

	/** Waits until the screen shows the text and returns the view showing it. */
	protected View shows(Activity activity, String text) {
		until(() -> find(activity.getWindow().getDecorView(), text, 0) != null);
		return withText(activity, text);
	}

	/** Clicks the row (or button) that shows the text: the nearest view up from it that takes clicks. */
	protected void click(Activity activity, String text) {
		View view = shows(activity, text);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** The first shown view with the id under the root (lists repeat ids in each row). */
	protected View view(View root, int id) {
		View found = find(root, null, id);
		if (found == null) {
			fail("no view with id " + id);
		}
		return found;
	}

	protected View view(Activity activity, int id) {
		return view(activity.getWindow().getDecorView(), id);
	}

	/** Waits for the request whose line holds the text and checks that its query or form holds each field. */
	protected String sent(String contains, String... fields) {
		String line = request(contains);
		int start = line.indexOf("form: ") >= 0 ? line.indexOf("form: ") + 6 : line.indexOf('?') + 1;
		java.util.List<String> given = java.util.Arrays.asList(line.substring(start).replace(" -> ", "&").split("&"));
		for (String field : fields) {
			if (!given.contains(field)) {
				fail(field + " not sent in " + line);
			}
		}
		return line;
	}

	protected AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null) {
			fail("no dialog shown");
		}
		return dialog;
	}

	private static View find(View view, String text, int id) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (text == null ? view.getId() == id
				: view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
