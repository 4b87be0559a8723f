/*
 * Robolectric tests for the parent's wallet screens reached from the mine tab and the bank:
 * balances, flower-to-coin exchange, WeChat and Alipay recharge, recharge and fund records, the
 * course-package bill and its details, coupons, transfers, package orders with after-sales
 * requests, income details, and the older bank pages. fromMine and fromBank log in as role "3" and
 * return the next screen, and fromBank first answers getMyInfoAndRecharge with ME. The shared ME
 * and PACKAGE_ORDERS strings are built from OK, which ends open after "t": so each use appends its
 * payload and the closing brace. Tests wait on screen text through shows and until, because
 * answers land asynchronously.
 */
package com.dordelix.best_learn.course_market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.webkit.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dordelix.best_learn.AppTest;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.ui.OnlineRechargeActivity;

public class WalletJobsTest extends AppTest {
	/**
	 * Every use appends a value for t plus one "}" to close the outer object.
	 */
	static final String OK = "{\"code\":1000,\"msg\":\"ok\",\"t\":";
	/**
	 * Flowers 1234.0, money 56 and rate 1.2, with one template that costs 50 and gives 60 coins;
	 * the bank shows 56 as "56.0" and the recharge screen as "56星币".
	 */
	static final String ME = OK + "{\"flowers\":1234.0,\"money\":56,\"petName\":\"小明家长\",\"rechargeRate\":1.2,"
			+ "\"rechargeTemplates\":[{\"id\":3,\"paid\":50,\"coins\":\"60\"}]}}";

	/** The parent opens a row of the mine tab; the screen it starts is built and returned. */
	private <T extends Activity> T fromMine(int row, Class<T> screen) {
		// tabType 3 opens the home screen on the mine tab, and the short idle lets that tab lay
		// out before a row is clicked.
		login("3");
		IndexHomeActivity home = start(IndexHomeActivity.class, new Intent(app, IndexHomeActivity.class).putExtra("tabType", 3));
		idle(100);
		home.findViewById(row).performClick();
		return next(screen);
	}

	/** The bank with its balances loaded, and the screen one of its entries opens. */
	private <T extends Activity> T fromBank(int entry, Class<T> screen) throws Exception {
		// Logging in and answering ME before start lets the bank load its balances, which the
		// screens it opens rely on.
		login("3");
		doc("user/getMyInfoAndRecharge.json", ME);
		ThreeGoodBankNewActivity bank = start(ThreeGoodBankNewActivity.class);
		idle(200);
		bank.findViewById(entry).performClick();
		return next(screen);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The text of the view once it equals the expected one (or after the wait). */
	private String shows(Activity activity, int id, String expected) {
		// If the wait ends without a match, the current text is returned anyway, so the caller's
		// assertEquals reports what was actually shown.
		until(() -> expected.equals(text(activity, id)));
		return text(activity, id);
	}

	/** Taps the row that shows the given view: the nearest parent with a click listener. */
	private static void tapRow(View view) {
		// The shown view is usually a TextView inside a row, so the walk climbs parents until one
		// has a listener. Some ancestor must have one, or the cast or the null parent fails.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/**
	 * Money 56 is shown as "56.0" and flowers 1234.0 as "1234.0".
	 */
	@Test
	public void bankShowsCoinsAndFlowers() throws Exception {
		doc("user/getMyInfoAndRecharge.json", ME);
		ThreeGoodBankNewActivity bank = fromMine(R.id.rl_threegood_bank, ThreeGoodBankNewActivity.class);
		assertEquals("56.0", shows(bank, R.id.tv_coins_num, "56.0"));
		assertEquals("1234.0", text(bank, R.id.tv_red_flower_num));
	}

	/**
	 * The rules are asked with type=2, and the starRegulation HTML is passed unchanged to
	 * loadDataWithBaseURL on the web view.
	 */
	@Test
	public void incomeExplainLoadsTheRulesPage() throws Exception {
		login("3");
		doc("user/userGuide.json", OK + "{\"starRegulation\":\"<p>收入规则</p>\"}}");
		IncomeExplainActivity explain = start(IncomeExplainActivity.class);
		request("userGuide&type=2");
		WebView page = (WebView) explain.findViewById(R.id.webview);
		until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertEquals("<p>收入规则</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
	}

	/**
	 * Once the flower balance "1234.0朵" is shown, 2 coins are sent for uid 7 and the server's msg
	 * is toasted as it comes.
	 */
	@Test
	public void exchangeSendsCoinsTypedAndToastsAnswer() throws Exception {
		doc("user/flowerReplaceCoins.json", "{\"code\":1000,\"msg\":\"兑换成功\"}");
		CoinsExchangeActivity exchange = fromBank(R.id.tv_coins_exchange, CoinsExchangeActivity.class);
		assertEquals("1234.0朵", shows(exchange, R.id.tv_red_flower_balance, "1234.0朵"));
		type(exchange, R.id.et_exchange_coins, "2");
		exchange.findViewById(R.id.btn_exchange).performClick();
		request("flowerReplaceCoins&replaceCoins=2&uid=7");
		toastIs("兑换成功");
	}

	/**
	 * With the same 1234 flowers, asking for 3 coins is refused on the screen with no request,
	 * while 2 coins is accepted in the previous test.
	 */
	@Test
	public void exchangeRefusesMoreCoinsThanFlowersCover() throws Exception {
		CoinsExchangeActivity exchange = fromBank(R.id.tv_coins_exchange, CoinsExchangeActivity.class);
		shows(exchange, R.id.tv_red_flower_balance, "1234.0朵");
		type(exchange, R.id.et_exchange_coins, "3");
		exchange.findViewById(R.id.btn_exchange).performClick();
		assertEquals("抱歉,您可兑换的红花数余额不足", toast());
	}

	/**
	 * The grid has 2 cells: the one template plus an "other amount" cell. The template's paid 50
	 * becomes payFee=5000 in cents with couponId=3 from its id, and the pay dialog hides iv_add
	 * for a template. Without WeChat only the install toast follows and the screen stays open.
	 */
	@Test
	public void rechargeTemplateAsksWeChatOrderAndStaysUnpaid() throws Exception {
		doc("money/wxChargePayInfo.do", OK + "{\"appId\":\"wx1\",\"partnerId\":\"p1\",\"prepayId\":\"pre1\"}}");
		XingBiChongZhiActivity recharge = fromBank(R.id.tv_coins_pay, XingBiChongZhiActivity.class);
		assertEquals("余额：56星币", shows(recharge, R.id.tv_coins, "余额：56星币"));
		AdapterView<?> grid = (AdapterView<?>) recharge.findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.iv_add).isShown());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
		request("wxChargePayInfo.do?payFee=5000&type=2&couponId=3");
		toastIs("请先安装微信客户端");
		assertFalse(recharge.isFinishing());
	}

	/**
	 * Cell 1 shows the free-amount row. Typing 10 at rate 1.2 previews 10 × 1.2 = 12 coins.
	 */
	@Test
	public void otherRechargeAmountShowsTheCoinsAtTheRate() throws Exception {
		XingBiChongZhiActivity recharge = fromBank(R.id.tv_coins_pay, XingBiChongZhiActivity.class);
		shows(recharge, R.id.tv_coins, "余额：56星币");
		((AdapterView<?>) recharge.findViewById(R.id.grid)).performItemClick(null, 1, 1);
		assertEquals(View.VISIBLE, recharge.findViewById(R.id.ll_other).getVisibility());
		type(recharge, R.id.et_money, "10");
		assertEquals("到账：12星币", text(recharge, R.id.tv_icons));
	}

	/**
	 * A record with paid 30 and coins "300" reads "30元(300个)", and type 1 is labelled 手动充值.
	 */
	@Test
	public void rechargeRecordsListed() throws Exception {
		doc("user/rechargeRecord.json", OK + "{\"dataList\":[{\"createTime\":\"2024-01-02\",\"type\":1,\"paid\":30,\"coins\":\"300\"}]}}");
		XingBiChongZhiActivity recharge = fromBank(R.id.tv_coins_pay, XingBiChongZhiActivity.class);
		recharge.findViewById(R.id.tv_right).performClick();
		PayRecordActivity records = next(PayRecordActivity.class);
		request("rechargeRecord&uid=7&pageNumber=1");
		shown(records, "30元(300个)");
		withText(records, "手动充值");
	}

	/**
	 * The bill first lists package A. The date picker sets the start to 2024-03-05, and the end
	 * defaults to today in yyyy-MM-dd, so the filtered request carries both. Tapping the row opens
	 * details for packageId 9 and enrollInfoId 4, where sumPayMoney 30 shows as "-30.0" and
	 * courseCount 2 lands in iv_tab_red.
	 */
	@Test
	public void billBetweenPickedDatesListsOrdersAndOpensDetails() throws Exception {
		doc("coursePackage/getLitleManAccount.json", OK + "{\"coins\":\"12\",\"flowers\":\"30\",\"coursePackageOrders\":"
				+ "{\"dataList\":[{\"id\":9,\"enrollInfoId\":4,\"name\":\"三好套餐A\",\"tradeTime\":\"2024-03-06\"}]}}}");
		doc("user/getSumMoneyByAllId.json", OK + "{\"sumMoney\":50,\"sumPayMoney\":30,\"courseCount\":2,"
				+ "\"pageBean\":{\"dataList\":[]}}}");
		CourseThreeGoodBillActivity bill = fromBank(R.id.tv_three_good_account, CourseThreeGoodBillActivity.class);
		shown(bill, "三好套餐A");
		bill.findViewById(R.id.tv_start_time).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) picker.findViewById(R.id.np_year)).setValue(2024);
		((NumberPicker) picker.findViewById(R.id.np_month)).setValue(3);
		((NumberPicker) picker.findViewById(R.id.np_day)).setValue(5);
		picker.findViewById(R.id.btn_sure).performClick();
		bill.findViewById(R.id.imv_comfirm).performClick();
		// The expected end date is computed at run time the same way, so the query matches on any
		// day.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		request("getLitleManAccount&pageNumber=1&startTime=2024-03-05&endTime=" + today);
		tapRow(shown(bill, "三好套餐A"));
		ThreegoodBillDatailsActivity details = next(ThreegoodBillDatailsActivity.class);
		request("getSumMoneyByAllId&uid=7&packageId=9&enrollInfoId=4&pageNumber=1");
		assertEquals("-30.0", shows(details, R.id.tv_xingbi_outcome, "-30.0"));
		assertEquals("2", text(details, R.id.iv_tab_red));
	}

	/**
	 * A start of 2999-01-01 is later than the default end date, so confirming only gives the
	 * ordering toast.
	 */
	@Test
	public void billRefusesStartAfterEnd() throws Exception {
		CourseThreeGoodBillActivity bill = fromBank(R.id.tv_three_good_account, CourseThreeGoodBillActivity.class);
		type(bill, R.id.tv_start_time, "2999-01-01");
		bill.findViewById(R.id.imv_comfirm).performClick();
		assertEquals("结束时间不大于开始时间,请重新设置！", toast());
	}

	@Test
	public void monthlyFundStatementShowsMonthsAndSurplus() throws Exception {
		// The request shows address sent as province, province as city and city as area: 四川省, 成都市
		// and 武侯区 in that order.
		StarApplication.getInstance().address = "四川省";
		StarApplication.getInstance().province = "成都市";
		StarApplication.getInstance().city = "武侯区";
		// Surplus 12.5 is shown as "-12.5", month "202403" as "2024年03月", and each month lists its
		// order lines by name.
		doc("trainLesson/getEducationalFound.json", OK + "{\"surplus\":12.5,\"orderStatisticsByMonths\":{\"dataList\":["
				+ "{\"month\":\"202403\",\"inCome\":100,\"expense\":20,\"surplus\":80,"
				+ "\"orderDatils\":[{\"name\":\"钢琴课\",\"payTime\":\"2024-03-02\",\"actualPaid\":20,\"type\":2}]}]}}}");
		EducationalFundActivity fund = fromBank(R.id.tv_educational_fund, EducationalFundActivity.class);
		request("type=13&province=四川省&city=成都市&area=武侯区");
		shown(fund, "-12.5");
		withText(fund, "2024年03月");
		withText(fund, "钢琴课");
	}

	/**
	 * Coupons are listed with status=1. Tapping one and confirming the dialog sends changeStatus
	 * for id 4 with status=3.
	 */
	@Test
	public void couponsListedAndExchanged() throws Exception {
		doc("coupon/myCoupon.json", OK + "{\"dataList\":[{\"id\":4,\"name\":\"满100减10\",\"endTime\":\"2024-12-31\",\"money\":0}]}}");
		doc("coupon/changeStatus.json", "{\"code\":1000,\"msg\":\"兑换成功\"}");
		MineCardActivity cards = fromBank(R.id.tv_gift, MineCardActivity.class);
		request("myCoupon&uid=7&status=1&pageNumber=1");
		tapRow(shown(cards, "满100减10"));
		ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		request("changeStatus&id=4&status=3");
		toastIs("兑换成功");
	}

	/**
	 * getIsChangeMoney answering 1 lets the transfer screen open and load the packages. Typing a
	 * phone looks up the payee and shows 小红 (uid 12). The reason dialog picks package 5 with
	 * enrollInfoId 8 and the description 学费. The amount is retyped from 20 to 30 after the dialog,
	 * and the request carries money=30, so the value in the field at submit time is what is sent.
	 */
	@Test
	public void transferFindsAccountAndSendsCoins() throws Exception {
		doc("user/getIsChangeMoney.json", OK + "1}");
		doc("coursePackage/getPackageCourseListByuser.json", OK + "{\"dataList\":[{\"id\":5,\"enrollInfoId\":8,\"name\":\"三好套餐A\"}]}}");
		doc("user/getUserByUsername.json", OK + "{\"uid\":12,\"nickName\":\"小红\"}}");
		doc("user/saveMoney.json", "{\"code\":1000,\"msg\":\"转账成功\"}");
		TransferAccountsActivity transfer = fromBank(R.id.tv_transf_account, TransferAccountsActivity.class);
		until(() -> !transfer.packages.isEmpty());
		type(transfer, R.id.et_transfer_phone, "13900000000");
		request("getUserByUsername&username=13900000000");
		assertEquals("小红", shows(transfer, R.id.tv_transfer_user, "小红"));
		type(transfer, R.id.et_transfer_money, "20");
		transfer.findViewById(R.id.tv_transfer_reason).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView packages = (ListView) dialog.findViewById(R.id.lv_transfer_package);
		packages.performItemClick(null, 0, 0);
		((TextView) dialog.findViewById(R.id.et_transfer_description)).setText("学费");
		dialog.findViewById(R.id.btn_transfer_confirm).performClick();
		type(transfer, R.id.et_transfer_money, "30");
		transfer.findViewById(R.id.btn_transfer_submit).performClick();
		request("saveMoney&toUid=12&money=30&description=学费&packageId=5&enrollInfoId=8");
		toastIs("转账成功");
		assertTrue(transfer.isFinishing());
	}

	/**
	 * getIsChangeMoney answering 0 makes the bank refuse the transfer with a toast and start no
	 * activity.
	 */
	@Test
	public void transferClosedWithoutPackageCourse() throws Exception {
		doc("user/getIsChangeMoney.json", OK + "0}");
		ThreeGoodBankNewActivity bank = fromMine(R.id.rl_threegood_bank, ThreeGoodBankNewActivity.class);
		bank.findViewById(R.id.tv_transf_account).performClick();
		String refused = "您尚未购买三好小当家课程，或者您的小当家课程已经上完，不能进行转账操作!";
		toastIs(refused);
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	/**
	 * The 资金变动 row of the order hub opens the money changes, which list page 1 with seller and
	 * trade time.
	 */
	@Test
	public void orderHubOpensMoneyChanges() throws Exception {
		doc("money/moneyRecord.do", OK + "{\"dataList\":[{\"actualPaid\":\"20\",\"sellerName\":\"星光画室\","
				+ "\"description\":\"钢琴课\",\"tradeTime\":\"2024-03-02\"}]}}");
		MyOrderActivity orders = fromMine(R.id.rl_mine_order, MyOrderActivity.class);
		orders.findViewById(R.id.rl_zjbd).performClick();
		FundsChangeActivity funds = next(FundsChangeActivity.class);
		request("moneyRecord.do?pageNumber=1");
		shown(funds, "星光画室");
		withText(funds, "2024-03-02");
	}

	/**
	 * One finished package order with id 9, holding one lesson whose organisation picture is an
	 * empty string.
	 */
	private static final String PACKAGE_ORDERS = OK + "{\"dataList\":[{\"id\":9,\"payTime\":\"2024-03-02\",\"buyAmount\":1,"
			+ "\"actualPaid\":\"100\",\"coursePackage\":{\"name\":\"三好套餐A\"},\"infos\":[{\"trainLesson\":{\"name\":\"钢琴课\","
			+ "\"organizationInfo\":{\"websiteName\":\"星光画室\",\"picture\":\"\"}}}]}]}}";

	/**
	 * The order hub's package row opens the package orders, which ask isFinish=1, page 1 and
	 * type=0. The helper returns only once package A is shown.
	 */
	private MyThreeGoodPackageActivity packageOrders() throws Exception {
		doc("coursePackage/getPackageOrders.json", PACKAGE_ORDERS);
		login("3");
		MyOrderActivity orders = start(MyOrderActivity.class);
		orders.findViewById(R.id.rl_package).performClick();
		MyThreeGoodPackageActivity packages = next(MyThreeGoodPackageActivity.class);
		request("getPackageOrders&isFinish=1&pageNumber=1&type=0");
		shown(packages, "三好套餐A");
		return packages;
	}

	@Test
	public void packageOrdersInProgressListed() throws Exception {
		MyThreeGoodPackageActivity packages = packageOrders();
		assertEquals("我的三好套餐", text(packages, R.id.tv_title));
		withText(packages, "三好套餐A");
		withText(packages, "钢琴课");
		withText(packages, "星光画室");
	}

	/**
	 * After-sales from order 9 is sent with orderType=1 and the three typed fields. The checks use
	 * contains, so the order of the parameters does not matter.
	 */
	@Test
	public void afterSalesRequestSendsTypedFields() throws Exception {
		doc("coursePackage/afterSales.json", OK + "\"ok\"}");
		MyThreeGoodPackageActivity packages = packageOrders();
		packages.findViewById(R.id.tv_apply).performClick();
		CustomerDemandActivity demand = next(CustomerDemandActivity.class);
		type(demand, R.id.et_name, "王芳");
		type(demand, R.id.et_phone, "13900000000");
		type(demand, R.id.et_demand, "换老师");
		withText(demand, "提交").performClick();
		String line = request("afterSales");
		assertTrue(line, line.contains("orderId=9") && line.contains("orderType=1") && line.contains("name=王芳")
				&& line.contains("phone=13900000000") && line.contains("demand=换老师"));
		toastIs("提交成功");
	}

	/**
	 * Flower rows are numbered, as in "1.作业优秀", and amount 5 reads "+5.0朵". rl_coins switches to
	 * coin records, and tapping the type-7 row opens the detail titled 星币明细, filtered by
	 * moneyRecordByType with type=7.
	 */
	@Test
	public void incomeDetailsByType() throws Exception {
		doc("user/flowerRecord.json", OK + "{\"dataList\":[{\"description\":\"作业优秀\",\"amount\":5,\"type\":2}]}}");
		doc("user/moneyRecord.json", OK + "{\"dataList\":[{\"description\":\"充值\",\"amount\":60,\"type\":7}]}}");
		doc("user/moneyRecordByType.json", OK + "{\"dataList\":[{\"description\":\"充值50元\",\"amount\":60,\"type\":7}]}}");
		IncomeMingXiNewActivity income = fromBank(R.id.ll_layout_mixi, IncomeMingXiNewActivity.class);
		request("flowerRecord&uid=7&pageNumber=1");
		shown(income, "1.作业优秀");
		withText(income, "+5.0朵");
		income.findViewById(R.id.rl_coins).performClick();
		request("moneyRecord&uid=7&pageNumber=1");
		tapRow(shown(income, "1.充值"));
		IncomeMingXiNewDetailActivity detail = next(IncomeMingXiNewDetailActivity.class);
		request("moneyRecordByType&uid=7&pageNumber=1&type=7");
		assertEquals("星币明细", text(detail, R.id.tv_title));
		shown(detail, "充值50元");
	}

	/**
	 * Left flowers are 3 + 2 + 1 + 4 = 10 from the four goodness counts. Total income adds
	 * evaluation 5 for 15. The rank string "8" is shown unchanged.
	 */
	@Test
	public void oldBankTotalsFruitSummary() throws Exception {
		login("3");
		doc("user/getMyFruitSummary.json", OK + "{\"goodStudy\":3,\"goodHobby\":2,\"goodAttainment\":1,\"thanksGiving\":4,"
				+ "\"evaluation\":5,\"rank\":\"8\"}}");
		ThreeGoodBankActivity bank = start(ThreeGoodBankActivity.class);
		bank.findViewById(R.id.rl_total).performClick();
		LeiJiActivity total = next(LeiJiActivity.class);
		request("getMyFruitSummary");
		assertEquals("10", shows(total, R.id.tv_left_all_flower, "10"));
		assertEquals("15", text(total, R.id.tv_good_all_income));
		assertEquals("8", text(total, R.id.tv_all_rank));
	}

	/**
	 * After pausing, stopping and resuming through the restart path, a pull to refresh must ask
	 * page=2 exactly once. Waiting for two requests in all proves the first page was not asked
	 * again.
	 */
	@Test
	public void fruitHistoryPullsTheNextPageAfterTheAppComesBack() throws Exception {
		login("3");
		doc("user/getMyFruitHistoryTime.json", "[\"2026-12-01\",\"2026-12-02\"]");
		ActivityController<JiLuActivity> record = Robolectric.buildActivity(JiLuActivity.class).setup();
		request("getMyFruitHistoryTime&uid=7&page=1&");
		idle(300);
		// This is the full background-and-return lifecycle on the same activity instance, without
		// recreating it.
		record.pause().stop().restart().start().resume();
		((PullToRefreshListView) record.get().findViewById(R.id.pull_refresh_list)).setRefreshing();
		until(() -> requests("getMyFruitHistoryTime") == 2);
		assertEquals(1, requests("getMyFruitHistoryTime&uid=7&page=2&"));
	}

	/**
	 * Opening the old recharge record screen asks getMyInfoAndRecharge and shows the 充值记录 title.
	 */
	@Test
	public void oldRechargeRecordAsksAccount() throws Exception {
		login("3");
		ChongZhiJiLuActivity record = start(ChongZhiJiLuActivity.class);
		request("getMyInfoAndRecharge");
		assertEquals("充值记录", text(record, R.id.tv_title));
	}

	/**
	 * The amount field opens a list dialog, and item 3 fills in "50". Paying asks for an Alipay
	 * order with total_fee=50, type=1 and couponId=0, and under the test the payment ends in the
	 * 支付失败 toast.
	 */
	@Test
	public void onlineRechargeAsksAlipayOrderAndShowsPayFailed() throws Exception {
		login("3");
		doc("money/aliChargeOrderInfo.do", OK + "\"partner=1&out_trade_no=9\"}");
		OnlineRechargeActivity recharge = start(OnlineRechargeActivity.class);
		recharge.findViewById(R.id.et_recharge_money).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("50", text(recharge, R.id.et_recharge_money));
		recharge.findViewById(R.id.btn_recharge_pay).performClick();
		request("aliChargeOrderInfo.do?total_fee=50&type=1&couponId=0");
		toastIs("支付失败");
	}

	/**
	 * A spent amount of -3 reads "-3.0朵", with no plus sign added before the minus.
	 */
	@Test
	public void spentFlowersShowTheirMinusSignAlone() throws Exception {
		doc("user/flowerRecord.json", OK + "{\"dataList\":[{\"description\":\"兑换星币\",\"amount\":-3,\"type\":2}]}}");
		IncomeMingXiNewActivity income = fromBank(R.id.ll_layout_mixi, IncomeMingXiNewActivity.class);
		request("flowerRecord&uid=7&pageNumber=1");
		shown(income, "-3.0朵");
	}
}
