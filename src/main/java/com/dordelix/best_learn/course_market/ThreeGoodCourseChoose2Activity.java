/*
 * Lets a user pick lessons and products for a course package across five groups, prices the picks,
 * and starts a WeChat or Alipay payment. setupViews reads the package from the intent and asks
 * ApiClient for its lessons. Every response reaches onResult, which switches on the request URL
 * string. Once the lessons arrive, one grid per group is built, and checkbox listeners fill the
 * five selection maps. refreshPrices, the next button and the removal methods all read those maps
 * and packageDetail, so packageDetail must be loaded before any of them runs.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.OrgChooseDialog;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.AliPayHelper.PayCallback;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.CoursePackageDetail;
import com.dordelix.best_learn.pojo.OrganizationPackage;
import com.dordelix.best_learn.pojo.PackageLesson;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ResultCallback so that every response from courseRequest arrives in onResult. The
 * user-info request in loadUserInfo is the one exception, since it goes to its own listener.
 */
public class ThreeGoodCourseChoose2Activity extends BaseActivity implements
		ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.tv_good_result)
	TextView goodResultTextView;
	@ViewInject(R.id.tv_good_habbit)
	TextView goodHabitTextView;
	@ViewInject(R.id.tv_good_attainment)
	TextView goodAttainmentTextView;
	@ViewInject(R.id.tv_nproduct)
	TextView nProductTextView;
	@ViewInject(R.id.tv_sproduct)
	TextView sProductTextView;

	@ViewInject(R.id.tv_price_discount)
	TextView discountPriceTextView;
	@ViewInject(R.id.tv_price_original)
	TextView originalPriceTextView;

	@ViewInject(R.id.gv_good_result)
	GridView goodResultGrid;
	@ViewInject(R.id.gv_good_habbit)
	GridView goodHabitGrid;
	@ViewInject(R.id.gv_good_attianment)
	GridView goodAttainmentGrid;
	@ViewInject(R.id.gv_sproduct)
	GridView sProductGrid;
	@ViewInject(R.id.gv_nproduct)
	GridView nProductGrid;

	/**
	 * Read from the "KEY_ARG_COURSE_PACKAGE" intent extra. It supplies the package id for the
	 * first request, the typeId for the lesson dialog, and the fixed package and counter prices.
	 */
	CoursePackage coursePackage;

	/**
	 * uncheckSelectAll checks this for null before using it.
	 */
	CompoundButton selectAllCheckBox;

	/**
	 * The key that removeSelectedLesson removes from whichever lesson map selectionType picks.
	 */
	TrainLesson selectedLesson;

	/**
	 * The key that removeSelectedCategory removes from the sForeword or nForeword map, depending
	 * on selectionType.
	 */
	ProductCategory selectedCategory;

	/**
	 * Stays null until the package-lessons request succeeds. It then holds each group's limit,
	 * which isSelectionMismatched and validateSelections compare against the map sizes.
	 */
	CoursePackageDetail packageDetail;

	ApiClient courseRequest = null;

	// 1:goodResult, 2:goodHabit, 3:goodAttainment, 4:sForeword, 5:nForeword
	int selectionType = 1;

	/**
	 * Only showLessonDialog reads this, to choose the dialog title. Any value other than 4 or 5
	 * leaves categoryTip as it was.
	 */
	int categoryType = 4;// 4: 早教餐饮, 5: 亲子游乐

	/**
	 * Passed unchanged to OrgChooseDialog as its selected index.
	 */
	int selectedOrgIndex = -1;

	/**
	 * Copied from the package in setupViews and passed to the lesson dialog through setMode.
	 */
	int typeId = -1;

	/**
	 * The lesson groups map a chosen lesson to its chosen organization package. The value's
	 * settlement price goes into the sum, and its organization id goes into the selection key.
	 * HashMap iteration order is unspecified, so the order of entries within one group of the key
	 * may vary.
	 */
	Map<TrainLesson, OrganizationPackage> goodResultSelections = new HashMap<TrainLesson, OrganizationPackage>();
	Map<TrainLesson, OrganizationPackage> goodHabitSelections = new HashMap<TrainLesson, OrganizationPackage>();
	Map<TrainLesson, OrganizationPackage> goodAttainmentSelections = new HashMap<TrainLesson, OrganizationPackage>();

	/**
	 * The product groups map a category to the lesson picked for it. The lesson's price goes into
	 * the sum, and its id and oid go into the key; the category itself is never encoded.
	 */
	Map<ProductCategory, TrainLesson> sForewordSelections = new HashMap<ProductCategory, TrainLesson>();
	Map<ProductCategory, TrainLesson> nForewordSelections = new HashMap<ProductCategory, TrainLesson>();

	static final String TAG = ThreeGoodCourseChoose2Activity.class
			.getSimpleName();
	/**
	 * Given to AliPayHelper in startAliPay so that it receives the Alipay outcome.
	 */
	private PayCallback payListener = new PayListenerImpl(this);

	/**
	 * Fills a grid with the lessons of one PackageLesson, one row per lesson showing a checkbox
	 * named after the lesson and its price. Each row's check changes are handled by a
	 * LessonCheckListener built with this adapter and that row's lesson.
	 */
	static class LessonAdapter extends BaseListAdapter<TrainLesson> {

		PackageLesson packageLesson;

		public void setListener(OnLessonCheckedListener listener) {
			this.listener = listener;
		}

		OnLessonCheckedListener listener;

		public interface OnLessonCheckedListener {
			void onLessonChecked(CompoundButton checkbox,
					PackageLesson packageLesson, TrainLesson lesson,
					boolean isChecked);
		}

		public LessonAdapter(Context context, PackageLesson packageLesson) {
			super(context, packageLesson.getLessons());
			this.packageLesson = packageLesson;
		}

		static class LessonViewHolder {
			TextView priceView;
			CheckBox checkBox;
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call whatever convertView holds, so each call builds
			// fresh views and a fresh holder.
			convertView = View.inflate(getContext(),
					R.layout.item_three_good_course_choose, null);
			LessonViewHolder holder = new LessonViewHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_check);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price);
			// A null item gives a blank row with no text and no check listener.
			if (getItems().get(position) != null) {
				TrainLesson lesson = getItems().get(position);
				holder.checkBox.setText(lesson.getName());
				// The price template's "{money}" is replaced with String.valueOf of the float
				// price. A price of 99 shows as "99.0" inside the template.
				holder.priceView.setText(getContext()
						.getString(R.string.str_price_rmb)
						.replace("{money}", String.valueOf(lesson.getPrice())));
				holder.checkBox
						.setOnCheckedChangeListener(new LessonCheckListener(
								this, lesson));
			}

			return convertView;
		}
	}

	/**
	 * Same row layout as LessonAdapter, but it shows category names and fills no price. Check
	 * changes go to a CategoryCheckListener built with this adapter and the row's category.
	 */
	static class ProductCategoryAdapter extends
			BaseListAdapter<ProductCategory> {

		PackageLesson packageLesson;
		OnCategoryCheckedListener listener;

		public void setListener(OnCategoryCheckedListener listener) {
			this.listener = listener;
		}

		public ProductCategoryAdapter(Context context,
				PackageLesson packageLesson) {
			super(context, packageLesson.getProductCategorys());
			this.packageLesson = packageLesson;
		}

		static class CategoryViewHolder {
			TextView priceView;
			CheckBox checkBox;
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			convertView = View.inflate(getContext(),
					R.layout.item_three_good_course_choose, null);
			CategoryViewHolder holder = new CategoryViewHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_check);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price);
			if (getItems().get(position) != null) {
				ProductCategory category = getItems().get(position);
				holder.checkBox.setText(category.getCategoryName());
				holder.checkBox
						.setOnCheckedChangeListener(new CategoryCheckListener(this,category));
			}
			return convertView;
		}

		public interface OnCategoryCheckedListener {
			void onCategoryChecked(CompoundButton checkbox,
					PackageLesson packageLesson, ProductCategory category,
					boolean isChecked);
		}
	}

	/**
	 * Passed to loadUserInfo and wrapped by UserLoadListener. viewOnclick passes a PayConfirmTask
	 * as the implementation.
	 */
	interface OnUserLoadedListener {
		void onUserLoaded(User user);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_three_good_course_choose);
		// The injection must come before setupViews, because setupViews writes to the injected
		// TextViews.
		ViewUtils.inject(this);
		setupViews();
	}

	private void setupViews() {
		titleView.setText(getResources().getString(
				R.string.title_three_good_course_choose));
		coursePackage = (CoursePackage) getIntent().getSerializableExtra(
				"KEY_ARG_COURSE_PACKAGE");

		typeId = coursePackage.getTypeid();

		// Until the package detail arrives, all five count labels read 0 and no grid has an
		// adapter.
		setupGridAdapters(null);
		updatePriceText();

		discountPriceTextView.setText(getContext()
				.getString(R.string.str_price_rmb)
				.replace("{money}", String.valueOf(coursePackage.getPricePackage())));
		originalPriceTextView.setText(getContext().getString(R.string.str_price_counter)
				.replace("{money}", String.valueOf(coursePackage.getPriceCounter())));

		// The activity registers itself so that the package-lessons response and the later dialog
		// and payment responses reach onResult.
		courseRequest = new ApiClient(context);
		courseRequest.addListener(this);

		// Matched by the dismissLoading call at the top of onResult.
		showLoading();
		int packageId = coursePackage == null ? 0 : coursePackage.getId();
		courseRequest.loadTrainLessonsByPackage(packageId);
	}

	/**
	 * Shows the package's fixed discount and counter prices, or 0 for both when no package is set.
	 */
	private void updatePriceText() {

		if (coursePackage != null) {
			discountPriceTextView.setText(getContext()
					.getString(R.string.str_price_rmb)
					.replace("{money}", String.valueOf(coursePackage.getPricePackage())));
			originalPriceTextView.setText(getContext().getString(R.string.str_price_counter)
					.replace("{money}", String.valueOf(coursePackage.getPriceCounter())));
		} else {
			discountPriceTextView.setText(getContext()
					.getString(R.string.str_price_rmb)
					.replace("{money}", String.valueOf(0)));
			originalPriceTextView.setText(getContext().getString(R.string.str_price_counter)
					.replace("{money}", String.valueOf(0)));
		}
	}

	/**
	 * Writes both prices into their "{money}" templates using String.valueOf of the floats.
	 */
	private void showPrices(float discountPrice, float originalPrice) {
		discountPriceTextView.setText(getContext() 
				.getString(R.string.str_price_rmb)
				.replace("{money}", String.valueOf(discountPrice)));
		originalPriceTextView.setText(getContext().getString(R.string.str_price_counter)
				.replace("{money}", String.valueOf(originalPrice)));
	}

	/**
	 * When every group count equals its limit, the package's fixed prices are shown. Otherwise the
	 * selection is custom: fewer than 3 picks in total shows 0, and 3 or more are priced from
	 * sumSettlementPrices. This reads packageDetail, so it must not run before the lessons load.
	 */
	final void refreshPrices() {
		if (isSelectionMismatched(packageDetail)) {
			if (!hasEnoughSelections()) {
				discountPriceTextView.setText(getContext()
						.getString(R.string.str_price_rmb)
						.replace("{money}", String.valueOf(0)));
				originalPriceTextView.setText(getContext().getString(R.string.str_price_counter)
						.replace("{money}", String.valueOf(0)));
				return;
			}

			// With a summed price of 100, the discount price is roundFloat(123.0) and the original
			// price is roundFloat(143.0).
			final float origin = sumSettlementPrices();
			final float pricingFactor = 1.23f;
			final float originFactor = 1.43f;
			final float discountPrice = FormatUtil.roundFloat(pricingFactor * origin);
			final float originalPrice = FormatUtil.roundFloat(origin * originFactor);
			showPrices(discountPrice, originalPrice);
		} else {
			updatePriceText();
		}
	}

	/**
	 * Lesson groups add their organization package's settlement price, and product groups add the
	 * chosen lesson's price; null values are skipped. For example, two lessons with organizations
	 * at 30 and 40 plus one product lesson at 20 sum to 90.
	 */
	final float sumSettlementPrices() {
		float result = 0.0f;
		for (Map.Entry<TrainLesson, OrganizationPackage> selection : goodResultSelections
				.entrySet()) {
			if (selection.getValue() != null) {
				final float sp = selection.getValue().getSettlementPrice();
				result += sp;
			}
		}

		for (Map.Entry<TrainLesson, OrganizationPackage> selection : goodHabitSelections
				.entrySet()) {
			if (selection.getValue() != null) {
				final float sp = selection.getValue().getSettlementPrice();
				result += sp;
			}
		}

		for (Map.Entry<TrainLesson, OrganizationPackage> selection : goodAttainmentSelections
				.entrySet()) {
			if (selection.getValue() != null) {
				final float sp = selection.getValue().getSettlementPrice();
				result += sp;
			}
		}

		for (Map.Entry<ProductCategory, TrainLesson> selection : sForewordSelections
				.entrySet()) {
			if (selection.getValue() != null) {
				final float sp = selection.getValue().getPrice();
				result += sp;
			}
		}

		for (Map.Entry<ProductCategory, TrainLesson> selection : nForewordSelections
				.entrySet()) {
			if (selection.getValue() != null) {
				final float sp = selection.getValue().getPrice();
				result += sp;
			}
		}

		return result;
	}

	/**
	 * btn_left closes the screen. btn_next checks login first, then checks that something is
	 * selected. Next it applies either the minimum-of-three rule or the per-group limits, and only
	 * after that loads the user, who is handed to a PayConfirmTask.
	 */
	@OnClick({ R.id.btn_left, R.id.btn_next })
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_next:
			// The key is built before the login check but is only used for the empty test. An
			// empty key means no map has entries.
			String str = buildSelectionKey();
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(getContext());
			} else if (StringChecker.isEmpty(str)) {
				ToastUtils
						.showToast(
								getContext(),
								getResources()
										.getString(
												R.string.tip_choose_your_relate_course));
			} else {
				// In the else branch every count already equals its limit, so validateSelections
				// passes there.
				if (isSelectionMismatched(packageDetail)) {

					if (!hasEnoughSelections()) {
						ToastUtils
								.showToast(getContext(),
										getContext()
												.getString(
														R.string.str_more_than_3_course));
						// Leaving the switch here skips loading the user, so no payment starts.
						break;
					}
				} else {
					if (!validateSelections(packageDetail)) {
						break;
					}
				}

				loadUserInfo(new PayConfirmTask(this));

			}
			break;
		}
	}

	/**
	 * Counts picks across all five maps. For example, 2 lesson picks plus 1 product pick totals 3,
	 * which passes.
	 */
	private boolean hasEnoughSelections() {
		int totalSize = goodResultSelections.size()
				+ goodHabitSelections.size() + goodAttainmentSelections.size()
				+ sForewordSelections.size() + nForewordSelections.size();
		boolean notTooFew = totalSize >= 3;
		return notTooFew;
	}

	final void checkPackageName(CoursePackage coursePackage, float price,
			int typeId, String courseIds) {
		String pname = "";
		if (null != coursePackage.getName()) {
			pname = coursePackage.getName();
		}
		if (null != coursePackage.getName()) {
			pname = coursePackage.getName();
		}
	}

	/**
	 * Responses are dispatched by exact equality with the request URL templates. dismissLoading
	 * runs for every response, including ones that match no branch.
	 */
	@Override
	public void onResult(String url, Object obj, boolean success) {
		dismissLoading();
		if ("http://client.example/ws/coursePackage.do?action=getTrainLessonByPackageId&packageId={packageId}"
				.equals(url)) {
			if (success) {
				// The detail is stored before the grids are built, because the pricing and
				// validation code reads it later.
				packageDetail = (CoursePackageDetail) obj;
				setupGridAdapters(packageDetail);
			} else {
				ToastUtils.showToast(getContext(),
						getResources().getString(R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/coursePackage.do?action=getOrgByLessonId&lessonId={lessonId}"
				.equals(url)) {
			if (success) {
				PageBean pageBean = (PageBean) obj;
				// A missing page or list shows a toast here. An empty list goes on to
				// showOrganizationDialog, which shows its own toast.
				if (pageBean == null || pageBean.getDataList() == null) {
					ToastUtils.showToast(
							getContext(),
							getResources().getString(
									R.string.tip_has_no_relate_org));
				} else {
					showOrganizationDialog(pageBean.getDataList(),
							selectionType);
				}
			} else {
				ToastUtils.showToast(getContext(),
						getResources().getString(R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/trainLesson.do?action=getLessonByCategory&categoryid={categoryid}&typeid={typeid}"
				.equals(url)) {

			if (success) {
				List<TrainLesson> lessons = (List<TrainLesson>) obj;
				if (lessons == null || lessons == null || lessons == null) {
					ToastUtils.showToast(
							getContext(),
							getResources().getString(
									R.string.tip_has_no_relate_sn_product));
				} else {
					// An empty list goes on to showLessonDialog, which unchecks select-all and
					// shows a toast.
					showLessonDialog(lessons, categoryType);
				}
			} else {
				ToastUtils.showToast(getContext(),
						getResources().getString(R.string.tip_get_data_failure));
			}

		} else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}"
				.equals(url)) {

			if (success) {
				// The payment response object is cast to WeChatPayInfo, and its fields fill the
				// WeChat request.
				startWechatPay((WeChatPayInfo) obj);
			} else {
				ToastUtils
						.showToast(
								context,
								getResources()
										.getString(
												R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}"
				.equals(url)) {
			if (success) {
				// The Alipay response is the order info string handed directly to AliPayHelper.
				String info = (String) obj;
				startAliPay(info);
			} else {
				ToastUtils.showToast(context,
						getResources()
								.getString(
										R.string.tip_get_ali_prepare_pay_info_failure));
			}
		}
	}

	/**
	 * The outcome is reported to payListener, not to onResult.
	 */
	private void startAliPay(String info) {
		// 调用支付宝 进行付款
		AliPayHelper aliPay = new AliPayHelper();
		aliPay.setActivity(this);
		aliPay.setPayCallback(payListener);
		aliPay.pay(info);
	}

	private void startWechatPay(WeChatPayInfo payInfo) {
		// Every field comes from the server's prepay info except the package value, which is the
		// fixed string "Sign=WXPay". PayManager sends the built request.
		WeChatPayRequest weChatPayRequest = new WeChatPayRequest.Builder().
				setContext(this).
				setAppId(payInfo.appId).
				setPartnerId(payInfo.partnerId).
				setPrepayId(payInfo.prepayId).
				setPackageValue("Sign=WXPay").
				setNonceStr(payInfo.nonceStr).
				setTimeStamp(payInfo.timeStamp).
				setSign(payInfo.sign).build();
		PayManager.getInstance().sendPayRequest(weChatPayRequest);
	}

	// 构建选择的课程关系
	final String buildSelectionKey() {
		StringBuilder sb = new StringBuilder();
		sb.append(encodeLessonSelections(goodResultSelections));
		sb.append(encodeLessonSelections(goodHabitSelections));
		sb.append(encodeLessonSelections(goodAttainmentSelections));
		sb.append(encodeCategorySelections(sForewordSelections));
		sb.append(encodeCategorySelections(nForewordSelections));
		String result = sb.toString();
		if (result.length() > 1) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	/**
	 * Every value must be non-null with non-null organization info, because both are read
	 * directly. sumSettlementPrices, by contrast, skips null values.
	 */
	private String encodeLessonSelections(
			Map<TrainLesson, OrganizationPackage> items) {
		StringBuilder sb = new StringBuilder();
		if (items.size() > 0) {
			for (Map.Entry<TrainLesson, OrganizationPackage> item : items
					.entrySet()) {
				sb.append(item.getKey().getId())
						.append("-")
						.append(item.getValue().getOrganizationInfo().getId())
						.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * Encodes the selected lesson's id and oid; the category key plays no part in the string.
	 */
	private String encodeCategorySelections(
			Map<ProductCategory, TrainLesson> items) {
		StringBuilder sb = new StringBuilder();
		if (items.size() > 0) {
			for (Map.Entry<ProductCategory, TrainLesson> item : items.entrySet()) {
				sb.append(item.getValue().getId()).append("-")
						.append(item.getValue().getOid()).append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * An empty or null list unchecks select-all and shows a toast. Otherwise an OrgChooseDialog
	 * opens, and its choice goes to an OrganizationSelectListener built with this activity.
	 */
	private void showOrganizationDialog(List<OrganizationPackage> items,
			int selectionType) {
		if (items == null || items.size() == 0) {
			uncheckSelectAll();
			ToastUtils.showToast(getContext(),
					getResources().getString(R.string.tip_has_no_relate_org));
		} else {
			OrgChooseDialog dialog = new OrgChooseDialog(getContext(), items,
					selectedOrgIndex);
			dialog.setOrgListener(new OrganizationSelectListener(this));
			dialog.show();
		}
	}

	/**
	 * Sets the title from categoryType before opening the dialog. The dialog's mode is typeId, and
	 * the chosen lesson goes to a CategoryLessonSelectListener.
	 */
	private void showLessonDialog(List<TrainLesson> items, int selectionType) {
		if (items == null || items.size() == 0) {
			uncheckSelectAll();
			ToastUtils.showToast(getContext(),
					getResources().getString(R.string.tip_has_no_relate_org));
		} else {
			if (categoryType == 4) {
				categoryTip = getResources().getString(
						R.string.tip_choose_child_catering);
			} else if (categoryType == 5) {
				categoryTip = getResources().getString(
						R.string.tip_choose_child_play);
			}
			OrgChooseDialog dialog = new OrgChooseDialog(getContext(), items,
					true);
			dialog.setMode(typeId).setTitleText(categoryTip)
					.setLessonListener(new CategoryLessonSelectListener(this)).show();
		}
	}

	/**
	 * Only selectionType values 1 to 3 remove anything. For any other value, prices are just
	 * refreshed.
	 */
	void removeSelectedLesson(int action) {
		if (selectionType == 1) {
			goodResultSelections.remove(selectedLesson);
		} else if (selectionType == 2) {
			goodHabitSelections.remove(selectedLesson);
		} else if (selectionType == 3) {
			goodAttainmentSelections.remove(selectedLesson);
		}
		refreshPrices();
	}

	/**
	 * Only selectionType values 4 and 5 remove anything, and only the entry for selectedCategory.
	 */
	void removeSelectedCategory(int action) {
		if (selectionType == 4) {
			sForewordSelections.remove(selectedCategory);
		} else if (selectionType == 5) {
			nForewordSelections.remove(selectedCategory);
		}
		refreshPrices();
	}

	/**
	 * Returns true when any of the five map sizes differs from its group limit. For example,
	 * limits 2,2,2,1,1 with counts 2,2,2,1,0 return true. It reads packageDetail and every group
	 * without null checks.
	 */
	boolean isSelectionMismatched(CoursePackageDetail packageDetail) {
		boolean result = goodResultSelections.size() == packageDetail
				.getGoodResult().getLimit()
				&& goodHabitSelections.size() == packageDetail.getGoodHabit()
						.getLimit()
				&& goodAttainmentSelections.size() == packageDetail
						.getGoodAttainment().getLimit()
				&& sForewordSelections.size() == packageDetail.getsForeword()
						.getLimit()
				&& nForewordSelections.size() == packageDetail.getnForeword()
						.getLimit();
		return !result;
	}

	/**
	 * Checks the groups in order and shows a toast for the first one below its limit, returning
	 * false. Counts above a limit pass, and a null packageDetail returns false with no toast.
	 */
	private boolean validateSelections(CoursePackageDetail packageDetail) {
		boolean success = false;
		if (packageDetail != null) {
			if (goodResultSelections.size() < packageDetail.getGoodResult()
					.getLimit()) {
				ToastUtils
						.showToast(
								getContext(),
								getResources()
										.getString(
												R.string.tip_what_your_good_course_not_right_all));
			} else if (goodHabitSelections.size() < packageDetail
					.getGoodHabit().getLimit()) {
				ToastUtils
						.showToast(
								getContext(),
								getResources()
										.getString(
												R.string.tip_what_your_good_course_not_right_all));
			} else if (goodAttainmentSelections.size() < packageDetail
					.getGoodAttainment().getLimit()) {
				ToastUtils
						.showToast(
								getContext(),
								getResources()
										.getString(
												R.string.tip_what_your_good_course_not_right_all));
			} else if (sForewordSelections.size() < packageDetail
					.getsForeword().getLimit()) {
				ToastUtils
						.showToast(
								getContext(),
								getResources()
										.getString(
												R.string.tip_what_your_good_course_not_right_all));
			} else if (nForewordSelections.size() < packageDetail
					.getnForeword().getLimit()) {
				ToastUtils
						.showToast(
								getContext(),
								getResources()
										.getString(
												R.string.tip_what_your_good_course_not_right_all));
			} else {
				success = true;
			}
		}
		return success;
	}

	/**
	 * Only unchecks when the box exists and is checked.
	 */
	final void uncheckSelectAll() {
		if (selectAllCheckBox != null && selectAllCheckBox.isChecked()) {
			selectAllCheckBox.setChecked(false);
		}
	}

	/**
	 * Each label's "{count}" is replaced with its group's limit, and each of the five grids gets
	 * its own adapter and listener. With null, the labels show 0 and the grids are left untouched.
	 */
	private void setupGridAdapters(CoursePackageDetail packageDetail) {
		if (packageDetail != null) {
			goodResultTextView
					.setText(getResources()
							.getString(R.string.tip_good_result_select)
							.replace("{count}",
									String.valueOf(packageDetail
											.getGoodResult().getLimit())));
			goodHabitTextView.setText(getResources()
					.getString(R.string.tip_good_habbit_select)
					.replace("{count}", String.valueOf(packageDetail
							.getGoodHabit().getLimit())));
			goodAttainmentTextView.setText(getResources()
					.getString(R.string.tip_good_attainment_select)
					.replace("{count}", String.valueOf(packageDetail
							.getGoodAttainment().getLimit())));
			sProductTextView.setText(getResources()
					.getString(R.string.tip_s_product_select)
					.replace(
							"{count}",
							String.valueOf(packageDetail.getsForeword()
									.getLimit())));
			nProductTextView.setText(getResources()
					.getString(R.string.tip_n_product_select)
					.replace(
							"{count}",
							String.valueOf(packageDetail.getnForeword()
									.getLimit())));

			// Each select listener receives this activity, so checkbox changes can reach the
			// selection maps.
			LessonAdapter goodResultAdapter = new LessonAdapter(getContext(),
					packageDetail.getGoodResult());
			goodResultAdapter
					.setListener(new GoodResultSelectListener(this));
			goodResultGrid.setAdapter(goodResultAdapter);

			LessonAdapter goodHabbitAdapter = new LessonAdapter(getContext(),
					packageDetail.getGoodHabit());
			goodHabbitAdapter.setListener(new GoodHabitSelectListener(this));
			goodHabitGrid.setAdapter(goodHabbitAdapter);

			LessonAdapter goodAttainmentAdapter = new LessonAdapter(
					getContext(), packageDetail.getGoodAttainment());
			goodAttainmentAdapter.setListener(new GoodAttainmentSelectListener(this));
			goodAttainmentGrid.setAdapter(goodAttainmentAdapter);

			ProductCategoryAdapter sForewordAdapter = new ProductCategoryAdapter(
					getContext(), packageDetail.getsForeword());
			sForewordAdapter.setListener(new SForewordSelectListener(this));
			sProductGrid.setAdapter(sForewordAdapter);

			ProductCategoryAdapter nForewordAdapter = new ProductCategoryAdapter(
					getContext(), packageDetail.getnForeword());
			nForewordAdapter.setListener(new NForewordSelectListener(this));
			nProductGrid.setAdapter(nForewordAdapter);

		} else {
			goodResultTextView
					.setText(getResources()
							.getString(R.string.tip_good_result_select)
							.replace("{count}", String.valueOf(0)));
			goodHabitTextView.setText(getResources()
					.getString(R.string.tip_good_habbit_select)
					.replace("{count}", String.valueOf(0)));
			goodAttainmentTextView.setText(getResources()
					.getString(R.string.tip_good_attainment_select)
					.replace("{count}", String.valueOf(0)));
			sProductTextView.setText(getResources()
					.getString(R.string.tip_s_product_select)
					.replace("{count}", String.valueOf(0)));
			nProductTextView.setText(getResources()
					.getString(R.string.tip_n_product_select)
					.replace("{count}", String.valueOf(0)));
		}
	}

	/**
	 * Uses a separate ApiClient, so the user response goes to UserLoadListener and not to
	 * onResult. It reads the saved user's uid and is only reached after the login check in
	 * viewOnclick.
	 */
	private void loadUserInfo(OnUserLoadedListener listener) {
		ApiClient client = new ApiClient(context);
		client.addListener(new UserLoadListener(this, listener));
		client.getUserInfo("", UserPrefs.loadUser(context).getUid());
	}

	/**
	 * Starts empty and is set in showLessonDialog when categoryType is 4 or 5.
	 */
	String categoryTip = "";

}
