package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;

public class HeadlineJobsTest extends AppTest {

	@Test
	public void headlinesShowOneTabPerCategoryAndTheFirstCategorysList() throws Exception {
		doc("trainLesson/getInvitationCategory.json", "{\"code\":1000,\"t\":[{\"id\":5,\"categoryName\":\"成长\"},{\"id\":6,\"categoryName\":\"教育\"}]}");
		doc("trainLesson/getInvitationsByCategoryId.json", "{\"code\":1000,\"t\":{\"dataList\":[{\"id\":1,\"title\":\"好消息\","
				+ "\"author\":\"王老师\",\"pictureType\":1,\"paths\":[\"http://pics.test/1.png\"]}]}}");
		IndexHomeActivity home = start(IndexHomeActivity.class);
		home.findViewById(R.id.iv_everyday).performClick();
		ThreeGoodHeadLineActivity headlines = next(ThreeGoodHeadLineActivity.class);
		request("getInvitationsByCategoryId&id=5&pageNumber=1");
		idle(300);
		assertEquals(2, ((ViewPager) headlines.findViewById(R.id.viewpager)).getAdapter().getCount());
		withText(headlines, "教育");
		withText(headlines, "好消息");
		withText(headlines, "王老师");
	}
}
