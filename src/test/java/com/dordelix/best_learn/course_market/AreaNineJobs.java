package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;


import com.dordelix.best_learn.AppTest;

/** Waits on what the screens show, since the server's answers come back on other threads. */
abstract class AreaNineJobs extends AppTest {

	/** The shown view whose text is the given text, once it shows. */
	View shown(Activity screen, String text) {
		await(() -> {
			try {
				return withText(screen, text) != null;
			} catch (AssertionError e) {
				return false;
			}
		});
		return withText(screen, text);
	}

	/** The list's row at the index, once the list has laid it out. */
	View row(ViewGroup list, int index) {
		await(() -> list.getChildAt(index) != null);
		return list.getChildAt(index);
	}

	/** Asserts the latest toast's text, once a toast with that text shows. */
	void toastShown(String text) {
		long end = System.currentTimeMillis() + 20000;
		while (!text.equals(toast()) && System.currentTimeMillis() < end) {
			idle(50);
		}
		assertEquals(text, toast());
	}
}
