package com.dordelix.best_learn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.dordelix.best_learn.ui.SplashNew3Activity;

import server.StubServer;

/**
 * The host's part, with Robolectric standing in for Android: starts the server stand-in on a data
 * folder, points the app at it through the standard proxy properties, starts the launcher, lets the
 * main looper run and prints each screen it reaches (activity, visible texts, toasts).
 * Run: mvn -q test -Dtest=Start -Ddata=start-data -Dseconds=20
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		StubServer server = StubServer.start(0, new File(System.getProperty("data", "start-data")));
		try {
			host(server.port(), Integer.getInteger("seconds", 20));
		} finally {
			server.stop();
		}
	}

	/** Runs the launcher for the given seconds of app time and returns every activity shown. */
	public static List<Activity> host(int port, int seconds) throws InterruptedException {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		List<Activity> shown = new ArrayList<Activity>();
		Activity current = Robolectric.buildActivity(SplashNew3Activity.class).setup().get();
		shown.add(current);
		int toasts = 0;
		for (int step = 0; step < seconds * 10; step++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			List<Toast> all = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
			for (; toasts < all.size(); toasts++) {
				System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
			}
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() == null) {
				System.out.println("   intent: " + next.getAction());
			} else if (next != null) {
				print(current);
				current = start(next);
				shown.add(current);
			}
		}
		print(current);
		return shown;
	}

	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
		List<String> texts = new ArrayList<String>();
		visibleTexts(activity.getWindow().getDecorView(), texts);
		for (String text : texts) {
			System.out.println("   " + text);
		}
	}

	/** The texts of the shown text views under the view, in layout order. */
	public static void visibleTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				visibleTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
