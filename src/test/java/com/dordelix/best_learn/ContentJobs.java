package com.dordelix.best_learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.function.BooleanSupplier;

/** Area F's waits: a reply reaches the screen a little after its request line, so these poll. */
public abstract class ContentJobs extends AppTest {

	/** Runs the main looper until the condition holds, for up to 20 s of real time. */
	protected void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			idle(50);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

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
