/*
 * Drives the service-package and secret-base screens against scripted replies, from the first page
 * request through the cart total to the payment request. Each test signs in or opens a screen and
 * waits for the first tab fragment to get its adapter; the fragment is found under the ViewPager's
 * "android:switcher" tag for position 0. It then taps cells and dialogs as a user would.
 * Assertions read the outgoing request lines, the visible totals and the toasts. Both cart tests
 * end on the toast asking for WeChat, so no payment completes.
 */
package com.dordelix.best_learn.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.ThreegoodPackageNewActivity;
import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;

/** The tabbed service-package and secret-base screens, their carts and payments. */
public class PackageTabsJobsTest extends AppTest {
	/**
	 * Opening of a success envelope up to the "t" key. Every fixture appends its payload plus one
	 * closing brace, so OK + "[...]}" forms one whole JSON object.
	 */
	static final String OK = "{\"code\":1000,\"msg\":\"ok\",\"t\":";

	@Test
	public void servicePackageCartOrdersThroughWeChatWhichIsMissing() throws Exception {
		login("3");
		doc("banner/getBannersByType.json", OK + "[{\"path\":\"http://pics.test/b.png\"}]}");
		// The total expected later is 100.0, the trainLesson price, not the packagePrice of 80.
		doc("coursePackage/coursePackageMain.json", OK + "{\"categorys\":[],\"trainLessons\":{\"dataList\":[{\"packagePrice\":80,"
				+ "\"trainLesson\":{\"id\":5,\"name\":\"游泳\",\"price\":100},\"organizationInfo\":{\"id\":9,\"picture\":\"\"}}]}}}");
		doc("user/myInfo.json", OK + "{\"uid\":7,\"rolecode\":\"3\",\"orgs\":[{\"organizationInfo\":{\"id\":9,\"websiteName\":\"星星机构\"}}]}}");
		doc("ws/packageToPay.do", OK + "{\"appId\":\"wx1\",\"prepayId\":\"p1\"}}");
		menu(3);
		ThreegoodPackageNewActivity screen = next(ThreegoodPackageNewActivity.class);
		assertTrue(request("coursePackageMain&type=1").contains("pageNumber=1"));
		ThreeGoodPackageFragment2 tab = (ThreeGoodPackageFragment2) screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
		// Polls for up to 400 rounds of idle(50) until the list gets its adapter. The cells tapped
		// below are built from that adapter and would fail on a null one.
		for (int i = 0; i < 400 && tab.pullListView.getAdapter() == null; i++) {
			idle(50);
		}
		tab.adapter.getView(0, null, tab.pullListView).findViewById(R.id.iv_add).performClick();
		assertEquals("100.0", tab.tvMoney.getText().toString());
		tab.tvJiezhang.performClick();
		Dialog order = dialogWith(R.id.mlv_orgs);
		// The first organisation row is checked before paying. The 5 and 9 in the expected
		// selection are the lesson id and that organisation's id from the fixtures.
		ListView orgs = (ListView) order.findViewById(R.id.mlv_orgs);
		((CheckBox) orgs.getAdapter().getView(0, null, orgs).findViewById(R.id.cb_check)).setChecked(true);
		order.findViewById(R.id.btn_pay).performClick();
		String line = request("packageToPay");
		// The request line itself is the failure message, so a mismatch shows the whole request.
		// JG9 ends in the id 9 of the only listed organisation.
		assertTrue(line, line.contains("selection=5-9-1-0") && line.contains("inviteCode=JG9"));
		toastIs("请先安装微信客户端");
	}

	@Test
	public void servicePackageTabsLoadWithNoBanners() throws Exception {
		login("3");
		start(ThreegoodPackageNewActivity.class);
		// No banner or package replies are scripted here, so the test only needs the first page
		// request to still be sent.
		request("coursePackageMain&type=1");
	}

	@Test
	public void secretBaseBookCartOrdersThroughWeChatWhichIsMissing() throws Exception {
		login("3");
		// The cart total expected below is 30.0, the plain price, even though the book also
		// carries a discountPrice of 25.
		doc("coursePackage/bookMain.json", OK + "{\"books\":{\"dataList\":[{\"id\":12,\"name\":\"小王子\",\"price\":30,"
				+ "\"discountPrice\":25,\"paths\":[]}]}}}");
		doc("user/myInfo.json", OK + "{\"uid\":7,\"rolecode\":\"3\"}}");
		doc("secret/wxSecretPayInfo.do", OK + "{\"appId\":\"wx1\",\"prepayId\":\"p1\"}}");
		menu(4);
		ThreegoodSecretNewActivity screen = next(ThreegoodSecretNewActivity.class);
		// Grade 0 is sent because no grade has been picked yet.
		assertTrue(request("bookMain&pageNumber=1&type=1").contains("gradeid=0"));
		GoodTeacherRecommendFragment tab = (GoodTeacherRecommendFragment) screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
		for (int i = 0; i < 400 && tab.bookListView.getAdapter() == null; i++) {
			idle(50);
		}
		tab.bookListView.getAdapter().getView(0, null, tab.bookListView).findViewById(R.id.iv_add).performClick();
		assertEquals("30.0", tab.money1View.getText().toString());
		tab.settleButton.performClick();
		// Contact name, phone and address are all filled before tv_sure is tapped, and only then
		// is the pay dialog looked for.
		Dialog contact = ShadowDialog.getLatestDialog();
		((EditText) contact.findViewById(R.id.et_contact_name)).setText("小明");
		((EditText) contact.findViewById(R.id.et_contact_type)).setText("13800000000");
		((EditText) contact.findViewById(R.id.et_contact_address)).setText("北京");
		contact.findViewById(R.id.tv_sure).performClick();
		dialogWith(R.id.btn_pay).findViewById(R.id.btn_pay).performClick();
		// 12 is the book id from the fixture.
		assertTrue(request("wxSecretPayInfo").contains("selection=12-0-1"));
		toastIs("请先安装微信客户端");
	}

	@Test
	public void servicePackageOrderNeedsACartAndARecommendingOrganisation() throws Exception {
		login("3");
		doc("banner/getBannersByType.json", OK + "[{\"path\":\"http://pics.test/b.png\"}]}");
		doc("coursePackage/coursePackageMain.json", OK + "{\"trainLessons\":{\"dataList\":[{\"trainLesson\":{\"id\":5,"
				+ "\"price\":100},\"organizationInfo\":{\"id\":9,\"picture\":\"\"}}]}}}");
		// An empty orgs list means the pay dialog offers no organisation to check.
		doc("user/myInfo.json", OK + "{\"uid\":7,\"orgs\":[]}}");
		ThreegoodPackageNewActivity screen = start(ThreegoodPackageNewActivity.class);
		request("coursePackageMain&type=1");
		ThreeGoodPackageFragment2 tab = (ThreeGoodPackageFragment2) screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
		for (int i = 0; i < 400 && tab.pullListView.getAdapter() == null; i++) {
			idle(50);
		}
		assertEquals("去结算", tab.tvJiezhang.getText().toString());
		// With the cart still empty, settling only shows a toast.
		tab.tvJiezhang.performClick();
		assertEquals("请选择相关课程", toast());
		tab.adapter.getView(0, null, tab.pullListView).findViewById(R.id.iv_add).performClick();
		tab.tvJiezhang.performClick();
		dialogWith(R.id.btn_pay).findViewById(R.id.btn_pay).performClick();
		assertEquals("请选择您的推荐机构", toast());
		// Idles 200 before checking that no packageToPay request went out, so a late request would
		// still be caught.
		idle(200);
		assertTrue(server.requests.toString(), server.requests.toString().indexOf("packageToPay") < 0);
	}

	@Test
	public void secretBaseSearchSendsTheTypedBookName() throws Exception {
		login("3");
		doc("user/myInfo.json", OK + "{\"uid\":7,\"rolecode\":\"3\"}}");
		ThreegoodSecretNewActivity screen = start(ThreegoodSecretNewActivity.class);
		request("bookMain&pageNumber=1&type=1");
		((EditText) screen.findViewById(R.id.edt_search)).setText("prince");
		screen.findViewById(R.id.iv_search).performClick();
		// The typed text goes out as the bookName parameter.
		request("bookName=prince");
	}

	@Test
	public void secretBaseRebuiltLoadsItsBooksAndTakesAPull() throws Exception {
		doc("coursePackage/bookMain.json", OK + "{\"books\":{\"dataList\":[{\"id\":12,\"name\":\"小王子\",\"price\":30,\"paths\":[]}]}}}");
		// Built without a login, so the screen runs with no signed-in user.
		ActivityController<ThreegoodSecretNewActivity> screen = Robolectric.buildActivity(ThreegoodSecretNewActivity.class).setup();
		request("bookMain&pageNumber=1&type=1");
		// After recreation the fragment is looked up again through the new FragmentManager,
		// because the old instance belongs to the destroyed screen.
		screen.recreate();
		idle(300);
		GoodTeacherRecommendFragment tab = (GoodTeacherRecommendFragment) screen.get().getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
		// Starting a refresh asks for page 2, since page 1 was already fetched.
		tab.refreshLayout.setRefreshing();
		request("bookMain&pageNumber=2&type=1");
		shown(screen.get(), "小王子");
	}

	@Test
	public void secretBaseExpandCellShowsEveryCategoryAndTheShrinkCellEight() throws Exception {
		StringBuilder categories = new StringBuilder();
		// Builds nine categories with ids 1 to 9, named 类1 to 类9.
		for (int i = 1; i <= 9; i++) {
			categories.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"categoryName\":\"类").append(i).append("\"}");
		}
		doc("coursePackage/bookMain.json", OK + "{\"categorys\":[" + categories + "],\"books\":{\"dataList\":[]}}}");
		ThreegoodSecretNewActivity screen = start(ThreegoodSecretNewActivity.class);
		GoodTeacherRecommendFragment tab = (GoodTeacherRecommendFragment) screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
		await(() -> tab.categoryGrid.getAdapter() != null);
		GridView grid = tab.categoryGrid;
		// With nine categories, the collapsed grid shows seven of them plus an expand cell at
		// position 7, eight cells in all.
		View expand = grid.getAdapter().getView(7, null, grid);
		assertEquals("点击展开", ((TextView) expand.findViewById(R.id.tv)).getText().toString());
		// Expanding lists all nine categories plus a shrink cell at position 9, ten cells in all.
		// Tapping the shrink cell returns the grid to eight.
		grid.performItemClick(expand, 7, 0);
		assertEquals(10, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(9, null, grid), 9, 0);
		assertEquals(8, grid.getAdapter().getCount());
	}

	@Test
	public void secretBaseGradePickAfterAFailedLoadAsksForThatGrade() throws Exception {
		// No bookMain reply is scripted, so the first load fails with the toast checked next.
		ThreegoodSecretNewActivity screen = start(ThreegoodSecretNewActivity.class);
		toastIs("获取数据失败!");
		GoodTeacherRecommendFragment tab = (GoodTeacherRecommendFragment) screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
		tab.ageButton.performClick();
		ListView ages = (ListView) tab.agePopup.getContentView().findViewById(R.id.listview);
		// Picking row 2 of the age list still sends gradeid=2 after the failed load.
		ages.getAdapter().getView(2, null, ages).performClick();
		request("gradeid=2");
	}
}
