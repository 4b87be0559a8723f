package com.dordelix.best_learn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;


/** Area F's waits: a reply reaches the screen a little after its request line, so these poll. */
public abstract class ContentJobs extends AppTest {

	/** The shown view with the text, once it appears. */
	protected View shown(Activity activity, String text) {
		await(() -> {
			try {
				return withText(activity, text) != null;
			} catch (AssertionError e) {
				return false;
			}
		});
		return withText(activity, text);
	}

	/** Waits until the latest toast is the text. */
	protected void toasted(String text) {
		long end = System.currentTimeMillis() + 20000;
		while (!text.equals(toast()) && System.currentTimeMillis() < end) {
			idle(50);
		}
		assertEquals(text, toast());
	}
}
