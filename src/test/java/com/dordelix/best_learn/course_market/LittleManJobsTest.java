/*
 * Tests for the little-man category screen, its search and its pad orders, plus the red packet and
 * growth reward pop-ups. Each test serves answers that start with PackageJobsTest's OK prefix,
 * opens a screen and then follows the screen it starts. Where a list fills asynchronously, the
 * test idles in rounds of 50 ms for at most 400 rounds (20 s) until the adapter holds the expected
 * rows.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.GoodLearningAddCommentActivity;
import com.dordelix.best_learn.ui.WebViewActivity;

/** The little-man category search, my pad orders, the red packet and reward pop-ups. */
public class LittleManJobsTest extends AppTest {
	/**
	 * The answer prefix is shared with PackageJobsTest so that both build answers the same way.
	 */
	static final String OK = PackageJobsTest.OK;

	@Test
	public void categoryPackagesShownAndOneOpensItsDetail() throws Exception {
		// One category, 编程, holding one package with id 21.
		doc("coursePackage/getLittleCategoryListNew.json", OK + "[{\"categoryName\":\"编程\",\"cpList\":[{\"id\":21,"
				+ "\"name\":\"少儿编程\"}]}]}");
		// menu(7) leads to the category screen, as the following next call confirms.
		menu(7);
		ThreeGoodLittleXxxxManActivity screen = next(ThreeGoodLittleXxxxManActivity.class);
		for (int i = 0; i < 400 && screen.adapter.getGroupCount() == 0; i++) {
			idle(50);
		}
		// The child at group 0, child 0 is built as a GridView of that category's packages.
		GridView packages = (GridView) screen.adapter.getChildView(0, 0, true, null, screen.expandableList);
		assertEquals("少儿编程", ((TextView) packages.getAdapter().getView(0, null, packages).findViewById(R.id.tv))
				.getText().toString());
		packages.performItemClick(null, 0, 0);
		ThreeGoodLittleManXxxActivity detail = next(ThreeGoodLittleManXxxActivity.class);
		// The package id 21 is passed on as mCourseId.
		assertEquals(21, detail.getIntent().getIntExtra("mCourseId", 0));
		// The detail then asks for that package with type=11, starting at page 1.
		assertTrue(request("getAllById&id=21&type=11").contains("pageNumber=1"));
	}

	@Test
	public void myPadOrdersShowDeliveryAndOpenTheComment() throws Exception {
		login("3");
		doc("coursePackage/getPadOrderList.json", OK + "{\"dataList\":[{\"id\":41,\"outTradeNo\":\"T41\","
				+ "\"coursePackage\":{\"id\":22,\"name\":\"学习平板\"},\"userRelation\":{\"state\":1,\"expressCompany\":\"顺丰\"}}]}}");
		withText(start(ThreeGoodLittleXxxxManActivity.class), "我的订单").performClick();
		ThreeGoodMySlabOrderActivity orders = next(ThreeGoodMySlabOrderActivity.class);
		// The served order ends up at row 1, so the loop waits for two rows.
		for (int i = 0; i < 400 && orders.listView.getAdapter().getCount() < 2; i++) {
			idle(50);
		}
		View row = orders.listView.getAdapter().getView(1, null, orders.listView);
		// userRelation state 1 is expected to show as 已发货, and the express company is shown behind
		// the 邮寄公司: label.
		assertEquals("已发货", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
		assertEquals("邮寄公司:顺丰", ((TextView) row.findViewById(R.id.tv_detail_company)).getText().toString());
		row.findViewById(R.id.tv_evaluate).performClick();
		GoodLearningAddCommentActivity comment = next(GoodLearningAddCommentActivity.class);
		// The order id 41 travels to the comment screen as orderId.
		assertEquals(41, comment.getIntent().getIntExtra("orderId", 0));
	}

	@Test
	public void redPacketOpensItsPageAndGrowthRewardShowsItsValue() throws Exception {
		RedPacketDialogActivity packet = start(RedPacketDialogActivity.class,
				new Intent(app, RedPacketDialogActivity.class).putExtra("ID", 8).putExtra("type", 1));
		packet.sureButton.performClick();
		Intent page = next(WebViewActivity.class).getIntent();
		assertEquals("RedPacket", page.getStringExtra("code"));
		assertEquals(8, page.getIntExtra("ID", 0));
		assertTrue(packet.isFinishing());
		GrowRedPacketDialogActivity reward = start(GrowRedPacketDialogActivity.class,
				new Intent(app, GrowRedPacketDialogActivity.class).putExtra("val", "5"));
		// The val extra "5" is shown as +5星币.
		assertEquals("+5星币", reward.contentView.getText().toString());
	}

	@Test
	public void categorySearchNeedsAKeywordAndAsksForIt() throws Exception {
		ThreeGoodLittleXxxxManActivity screen = start(ThreeGoodLittleXxxxManActivity.class);
		screen.findViewById(R.id.btn_search).performClick();
		// With an empty search box, the screen asks for a keyword and sends nothing.
		assertEquals("请输入搜索内容", toast());
		screen.searchInput.setText("编程");
		screen.findViewById(R.id.btn_search).performClick();
		// The name field is the last one in the query, which is why the line holds " ->" right
		// after it.
		request("&name=编程 ->");
	}
}
