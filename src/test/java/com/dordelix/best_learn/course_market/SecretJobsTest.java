/*
 * Covers the secret book packages end to end: ordering a package through its book-pick, contact
 * and pay dialogs, listing my orders and confirming receipt, posting and reading reflections, and
 * paying a reward for one. Each test registers canned server answers, starts a screen, clicks
 * through the views and dialogs, then checks request lines, toasts and shown text. List screens
 * put a header at adapter row 0, so rows waits until a second row exists and tests then build and
 * click row 1, the first data row. Amounts typed or priced in yuan travel to the server in cents.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.pojo.CoursePackage;

/** Secret book packages, my secret orders, reading reflections. */
public class SecretJobsTest extends AppTest {
	/**
	 * Shared response prefix, taken from the package tests so both classes wrap data the same way.
	 */
	static final String OK = PackageJobsTest.OK;
	/**
	 * One order, T1, in state 1, holding book 12 with an empty reflection; the two order tests
	 * read a shipped status and an upload label from it.
	 */
	static final String ORDERS = OK + "{\"dataList\":[{\"outTradeNo\":\"T1\",\"state\":1,\"books\":[{\"id\":12,"
			+ "\"name\":\"小王子\",\"readInspiration\":{}}]}]}}";

	/** Runs the looper until the list shows more than its header row. */
	void rows(ListView list) {
		// At most 400 × 50 ms, about 20 seconds; a count below 2 means only the header row is
		// present.
		for (int i = 0; i < 400 && list.getAdapter().getCount() < 2; i++) {
			idle(50);
		}
	}

	@Test
	public void secretPackageBooksGoToTheWeChatOrderWhichIsMissing() throws Exception {
		login("3");
		doc("coursePackage/getCourseSecretList.json", OK + "{\"dataList\":[{\"id\":4,\"name\":\"蜜籍组合\",\"diy\":1,"
				+ "\"pricePackage\":60}],\"paths\":[]}}");
		doc("coursePackage/getUnchangeBooks.json", OK + "{\"dataList\":[{\"id\":12,\"name\":\"小王子\"}]}}");
		doc("user/myInfo.json", OK + "{\"uid\":7}}");
		doc("secret/wxSecretPayInfo.do", OK + "{\"appId\":\"wx1\",\"prepayId\":\"p1\"}}");
		ThreeGoodSecretPackageActivity screen = start(ThreeGoodSecretPackageActivity.class,
				new Intent(app, ThreeGoodSecretPackageActivity.class).putExtra("id", 1));
		rows(screen.listView);
		// Builds the first data row and clicks it, which asks for the package's fixed books.
		screen.listView.getAdapter().getView(1, null, screen.listView).performClick();
		request("getUnchangeBooks&packageId=4");
		Dialog books = dialogWith(R.id.lv_content);
		ListView list = (ListView) books.findViewById(R.id.lv_content);
		assertEquals("小王子", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_org_name)).getText().toString());
		books.findViewById(R.id.btn_sure).performClick();
		// After the books are confirmed the newest dialog is the contact form.
		Dialog contact = ShadowDialog.getLatestDialog();
		((EditText) contact.findViewById(R.id.et_contact_name)).setText("小明");
		((EditText) contact.findViewById(R.id.et_contact_type)).setText("13800000000");
		((EditText) contact.findViewById(R.id.et_contact_address)).setText("北京");
		contact.findViewById(R.id.tv_sure).performClick();
		dialogWith(R.id.btn_pay).findViewById(R.id.btn_pay).performClick();
		String line = request("wxSecretPayInfo");
		// Book 12 goes into the selection, the package name becomes the subject, and the price of
		// 60 yuan is sent as 60 × 100 = 6000 cents.
		assertTrue(line, line.contains("selection=12-0&subject=蜜籍组合") && line.contains("payFee=6000"));
		// The test device has no WeChat client, so the order stops at this toast.
		toastIs("请先安装微信客户端");
	}

	@Test
	public void mySecretOrdersListedAndReceiptConfirmed() throws Exception {
		login("3");
		doc("coursePackage/getBookOrders.json", ORDERS);
		doc("coursePackage/changeSecretState.json", OK + "null}");
		MyThreeGoodSecretActivity screen = start(MyThreeGoodSecretActivity.class);
		rows(screen.listView);
		View row = screen.listView.getAdapter().getView(1, null, screen.listView);
		assertEquals("已发货", ((TextView) row.findViewById(R.id.tv_pay_status)).getText().toString());
		assertEquals("小王子", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		row.findViewById(R.id.tv_confirm).performClick();
		request("changeSecretState&outTradeNo=T1");
		toastIs("已确认收货!");
	}

	@Test
	public void readingReflectionPostedFromMyOrder() throws Exception {
		login("3");
		doc("coursePackage/getBookOrders.json", ORDERS);
		doc("coursePackage/saveReadInspiration.json", OK + "\"\"}");
		MyThreeGoodSecretActivity orders = start(MyThreeGoodSecretActivity.class);
		rows(orders.listView);
		View row = orders.listView.getAdapter().getView(1, null, orders.listView);
		TextView upload = (TextView) row.findViewById(R.id.tv_upload);
		// The order's book has an empty reflection, so its row offers to upload one.
		assertEquals("上传心得", upload.getText().toString());
		upload.performClick();
		EditReadingsActivity edit = next(EditReadingsActivity.class);
		edit.readingsEdit.setText("很好看");
		edit.sureButton.performClick();
		String line = request("saveReadInspiration");
		assertTrue(line, line.contains("bookId=12") && line.contains("content=很好看"));
		toastIs("提交成功");
		assertTrue(edit.isFinishing());
		// Posting closes the editor and reports RESULT_OK to whatever started it.
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
	}

	@Test
	public void reflectionsOfABookAskedByBookId() throws Exception {
		doc("coursePackage/getReadInspirationByBookId.json", OK + "{\"dataList\":[{\"content\":\"有趣\","
				+ "\"user\":{\"petName\":\"小红\",\"username\":\"13900000000\"}}]}}");
		// No login here; the book alone, of grade 2, drives the screen, and that grade is shown
		// later as its grade label.
		Book book = PackageJobsTest.model("{\"id\":12,\"grade\":2}", Book.class);
		StudyingSelectionDetailActivity screen = start(StudyingSelectionDetailActivity.class,
				new Intent(app, StudyingSelectionDetailActivity.class).putExtra("book", book).putExtra("type", 1));
		// The intent carries no package, so the request asks with secretId=0.
		request("getReadInspirationByBookId&secretId=0&bookId=12&pageNumber=1");
		rows(screen.listView);
		View row = screen.listView.getAdapter().getView(1, null, screen.listView);
		assertEquals("有趣", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
		assertEquals("二年级", ((TextView) row.findViewById(R.id.tv_grade)).getText().toString());
	}

	@Test
	public void secretPackageDetailOpensTheReflectionOfTheRowsBook() throws Exception {
		login("3");
		// Of the two books only the second has a saved reflection, id 21.
		doc("coursePackage/getBookOrderInfo.json", OK + "[{\"id\":11,\"name\":\"小王子\",\"readInspiration\":{}},"
				+ "{\"id\":12,\"name\":\"夏洛的网\",\"readInspiration\":{\"id\":21}}]}");
		ThreeGoodSecretPackageCourseDetailActivity detail = start(ThreeGoodSecretPackageCourseDetailActivity.class,
				new Intent(app, ThreeGoodSecretPackageCourseDetailActivity.class).putExtra("KEY_ARG_COURSE_PACKAGE",
						PackageJobsTest.model("{\"id\":4,\"orderId\":9}", BookSecret.class)));
		request("getBookOrderInfo&packageId=4&orderId=9");
		shown(detail, "阅读心得").performClick();
		next(EditReadingsActivity.class);
		// Asking for reflection 21 shows the editor was opened for the book that has one.
		request("getReadInspirationById&id=21");
	}

	@Test
	public void secretPackageReflectionsShowItsBooksAsTabs() throws Exception {
		doc("coursePackage/getCourseSecretList.json", OK + "{\"dataList\":[{\"id\":4,\"name\":\"蜜籍组合\",\"pricePackage\":60}],\"paths\":[]}}");
		doc("coursePackage/getBookNameBySecretId.json", OK + "[{\"id\":12,\"name\":\"小王子\"}]}");
		ThreeGoodSecretPackageActivity screen = start(ThreeGoodSecretPackageActivity.class,
				new Intent(app, ThreeGoodSecretPackageActivity.class).putExtra("id", 1));
		rows(screen.listView);
		screen.listView.getAdapter().getView(1, null, screen.listView).findViewById(R.id.tv_check_thinking).performClick();
		StudyingSelectionActivity tabs = next(StudyingSelectionActivity.class);
		request("getBookNameBySecretId&secretId=4");
		ViewPager pager = (ViewPager) tabs.findViewById(R.id.viewpager);
		// The tabs fill in after the book names arrive, so the test waits for the first page view.
		await(() -> pager.getChildCount() > 0);
		assertEquals("小王子", ((TextView) pager.getChildAt(0).findViewById(R.id.tv)).getText().toString());
	}

	@Test
	public void contactDetailsAreCheckedBeforeTheSecretOrder() throws Exception {
		login("3");
		ThreeGoodSecretPackageActivity screen = start(ThreeGoodSecretPackageActivity.class);
		// On this screen this call brings up the contact form, with no order in progress.
		screen.showLoadingDialog();
		Dialog contact = ShadowDialog.getLatestDialog();
		contact.findViewById(R.id.tv_sure).performClick();
		assertEquals("请填写完整你的姓名!", toast());
		((EditText) contact.findViewById(R.id.et_contact_name)).setText("小明");
		((EditText) contact.findViewById(R.id.et_contact_type)).setText("12345");
		contact.findViewById(R.id.tv_sure).performClick();
		// "12345" fails the 11-digit phone check even though a name is now filled in.
		assertEquals("请填写正确的11位手机号码!", toast());
		assertTrue(contact.isShowing());
		idle(200);
		// After a short wait, no user-info request was sent, so a rejected form goes no further.
		assertTrue(server.requests.toString(), server.requests.toString().indexOf("myInfo") < 0);
	}

	@Test
	public void rewardForAReflectionSendsTheTypedAmountInCents() throws Exception {
		login("3");
		doc("coursePackage/getReadInspirationBySecretId.json", OK + "{\"dataList\":[{\"id\":21,\"replyUid\":8,\"user\":{\"username\":\"小红\"}}]}}");
		ReadingsActivity screen = start(ReadingsActivity.class, new Intent(app, ReadingsActivity.class)
				.putExtra("KEY_ARG_COURSE_PACKAGE", PackageJobsTest.model("{\"id\":4}", CoursePackage.class)));
		rows(screen.listView);
		screen.listView.getAdapter().getView(1, null, screen.listView).findViewById(R.id.btn_reward).performClick();
		Dialog reward = dialogWith(R.id.btn_pay);
		((EditText) reward.findViewById(R.id.et_invite_code)).setText("4.99");
		reward.findViewById(R.id.btn_pay).performClick();
		// 4.99 yuan is sent as 499 cents.
		assertTrue(request("wxAwardPayInfo").contains("payFee=499"));
	}
}
