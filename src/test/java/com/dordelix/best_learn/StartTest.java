/*
 * Checks the launch path end to end. A stub server answers the start-picture request from a JSON
 * document placed in a temporary folder. Start.host runs the launcher against it for 10 seconds of
 * app time. The test expects the splash to show the two pictures, then the home screen to open
 * with three children in its group view.
 */
package com.dordelix.best_learn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dordelix.best_learn.course_market.IndexHomeActivity;
import com.dordelix.best_learn.ui.SplashNew3Activity;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void splashShowsServerPicturesThenOpensHome() throws Exception {
		File doc = new File(data.getRoot(), "startPicture/getStartPicture.json");
		doc.getParentFile().mkdirs();
		Files.write(doc.toPath(), "{\"code\":1000,\"msg\":\"ok\",\"t\":[\"http://pics.test/1.png\",\"http://pics.test/2.png\"]}"
				.getBytes(StandardCharsets.UTF_8));
		StubServer server = StubServer.start(0, data.getRoot());
		try {
			// The list is in the order screens were reached, so index 0 is the splash and index 1
			// the first screen it opened.
			List<Activity> shown = Start.host(server.port(), 10);
			assertEquals(SplashNew3Activity.class, shown.get(0).getClass());
			// Two children here match the two URLs in the document's t list.
			assertEquals(2, ((ViewGroup) shown.get(0).findViewById(R.id.marquee_view)).getChildCount());
			assertEquals(IndexHomeActivity.class, shown.get(1).getClass());
			assertEquals(3, ((ViewGroup) shown.get(1).findViewById(R.id.group)).getChildCount());
		} finally {
			server.stop();
		}
	}
}
