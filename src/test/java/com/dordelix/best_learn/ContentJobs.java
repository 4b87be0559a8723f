package com.dordelix.best_learn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

/** Area F's waits: a reply reaches the screen a little after its request line, so these poll. */
public abstract class ContentJobs extends AppTest {

	/** The shown view with the text, once it appears (up to 4 s). */
	protected View shown(Activity activity, String text) {
		for (int i = 0;; i++) {
			try {
				return withText(activity, text);
			} catch (AssertionError e) {
				if (i == 40) {
					throw e;
				}
				idle(100);
			}
		}
	}

	/** Waits until the latest toast is the text (up to 4 s). */
	protected void toasted(String text) {
		for (int i = 0; i < 40 && !text.equals(toast()); i++) {
			idle(100);
		}
		assertEquals(text, toast());
	}
}
