package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import org.junit.Test;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;

public class StudyTourJobsTest extends AppTest {
	static final String LESSON = "{\"id\":5,\"name\":\"海洋营\",\"price\":120.0,\"enrollCount\":12,\"pictures\":[\"http://pics.test/5.png\"]}";

	@Test
	public void hubShowsCategoriesAndLessonsFromHome() throws Exception {
		doc("travelProduct/travelMain.json", "{\"code\":1000,\"msg\":\"ok\",\"t\":{\"productCategorys\":[{\"id\":3,\"categoryName\":\"科技\"},{\"id\":4,\"categoryName\":\"自然\"}],"
				+ "\"topTrainLessons\":[" + LESSON + "],\"nearbyTrainLessons\":[" + LESSON + "," + LESSON + "]}}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		GridView menu = (GridView) home.findViewById(R.id.mgv_result);
		menu.performItemClick(menu.getChildAt(5), 5, 5);
		ThreeGoodStudySlabActivity hub = next(ThreeGoodStudySlabActivity.class);
		assertTrue(request("action=travelMain").contains("type=1"));
		idle(500);
		assertEquals(2, hub.classifyGridView.getAdapter().getCount());
		assertEquals(1, hub.nearbyGridView.getAdapter().getCount());
		assertEquals(2, hub.recommendGridView.getAdapter().getCount());
	}
}
