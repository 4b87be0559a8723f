package com.dordelix.best_learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.dordelix.best_learn.course_market.IndexHomeActivity;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

import server.StubServer;

/**
 * What the job tests share: the server stand-in answering from documents the test places, the
 * proxy setting that points the app at it, a signed-in user, and the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	protected StubServer server;
	protected Application app;

	@Before
	public void startServer() throws IOException {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = StubServer.start(0, data.getRoot());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Places a document: "name/action.json" answers name.do?action=action. */
	protected void doc(String path, String body) throws IOException {
		File file = new File(data.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
	}

	/** Writes a blank PNG picture of the given size where a camera or the gallery would leave it. */
	protected void picture(String path, int width, int height) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Opens the home and taps the tile at the position of its section grid. */
	protected void menu(int position) {
		GridView grid = (GridView) start(IndexHomeActivity.class).findViewById(R.id.mgv_result);
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	/** Leaves the state a successful login leaves: the user saved, signed in and current. */
	protected User login(String roleCode) {
		User user = new User();
		user.setUid(7);
		user.setUsername("13800000000");
		user.setPhone("13800000000");
		user.setPassword("secret1");
		user.setPetName("小明家长");
		user.setRolecode(roleCode);
		user.setIsactive(1);
		UserPrefs.saveUser(user, app);
		UserPrefs.setLoggedIn(true, app);
		StarApplication.getInstance().setCurrentUser(user);
		return user;
	}

	protected <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(app, type));
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets background requests finish and the main looper run for the given app time. */
	protected void idle(int millis) {
		for (int t = 0; t < millis; t += 50) {
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
	}

	/** Lets the app and the server run until the condition holds, for at most 20 s; says whether it holds. */
	protected boolean until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			idle(50);
		}
		return done.getAsBoolean();
	}

	/** Fails unless the condition comes to hold within until's time. */
	protected void await(BooleanSupplier done) {
		if (!until(done)) {
			fail("timed out");
		}
	}

	/** The latest dialog, once it holds the view with the id (a loading dialog may come first). */
	protected Dialog dialogWith(int id) {
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** The next screen the app started (skipping intents with no component), built and shown. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next(Class<T> expected) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent == null) {
				idle(50);
			} else if (intent.getComponent() != null) {
				if (!intent.getComponent().getClassName().equals(expected.getName())) {
					fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
				}
				return start(expected, intent);
			}
		}
		fail("no screen started");
		return null;
	}

	/** How many requests so far have lines that contain the text. */
	protected long requests(String contains) {
		synchronized (server.requests) {
			return server.requests.stream().filter(line -> line.contains(contains)).count();
		}
	}

	/** Waits for a request whose line contains the text, for at most until's time, and returns the line. */
	protected String request(String contains) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			synchronized (server.requests) {
				for (String line : server.requests) {
					if (line.contains(contains)) {
						return line;
					}
				}
			}
			idle(50);
		}
		fail("no request with " + contains + " in " + server.requests);
		return null;
	}

	/** The shown view whose text is the given text. */
	protected View withText(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			fail("no view shows " + text);
		}
		return view;
	}

	/** The shown view whose text is the given text, once it shows. */
	protected View shown(Activity activity, String text) {
		until(() -> find(activity.getWindow().getDecorView(), text) != null);
		return withText(activity, text);
	}

	/** Fails unless the latest toast comes to be the text. */
	protected void toastIs(String text) {
		until(() -> text.equals(toast()));
		assertEquals(text, toast());
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Drops the fragment's view and builds it again, as a pager does for a page out of its reach. */
	protected void rebuildView(FragmentManager fragments, Fragment page) {
		fragments.beginTransaction().detach(page).commit();
		fragments.executePendingTransactions();
		fragments.beginTransaction().attach(page).commit();
		fragments.executePendingTransactions();
	}
}
