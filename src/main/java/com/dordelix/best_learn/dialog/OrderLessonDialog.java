/*
 * Builds a lesson-order payment dialog that shows the course price, the star deduction and the
 * amount to pay, and lets the user choose a pay method, a quantity and optionally an organization
 * or invite code. Prices flow from setLesson through setAmount to setStarDeduction, which caps the
 * deduction and writes every price label; quantity changes rerun this chain through refreshPrices.
 * The nested listener classes keep the dialog as owner and change its package-private fields
 * directly. A pay click hands payType, actualPay and starDeduction to a PayListener, while
 * organization choices go to an OrgSelectListener and to getInviteCode. show() also refreshes the
 * cached user whose balance the deduction reads.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.OrganizationJoin;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class OrderLessonDialog extends Dialog {
	protected static final String TAG = OrderLessonDialog.class.getSimpleName();
	Context context;
	View rootView;
	RelativeLayout wechatPayLayout;
	RelativeLayout aliPayLayout;
	RadioButton wechatRadio;
	RadioButton alipayRadio;
	private TextView courseMoneyText;/** 课程费用 */
	private TextView starDeductionText;/** 星星抵扣 */
	private TextView starDeductionWarnText;
	private TextView deductionText;/** 抵扣 */
	private TextView actualPayText;/** 实际支付 */
	private TextView activeText;/** 活动信息*/
	Button payButton;
	PayListener payListener;
	/**
	 * Course total before deduction; setStarDeduction subtracts from it, so setAmount must run
	 * before setStarDeduction.
	 */
	float amount = 0f;
	/**
	 * Balance-capped star count reported to PayListener; the deduction field below holds the same
	 * value capped at 200, which is what is actually subtracted.
	 */
	int starDeduction = 0;
	float deduction = 0f;
	float actualPay = 0f;
	/**
	 * 1 when the WeChat radio was last checked, 2 for Alipay; it starts at 1 before any radio
	 * listener fires.
	 */
	int payType = 1;
	TrainLesson lesson;
	TextView countText;
	EditText countEdit;
	ImageView minusButton;
	ImageView addButton;
	RelativeLayout countLayout;
	
	/**
	 * Lesson quantity; the count controls keep it at 1 or more, and refreshPrices multiplies price
	 * and coins by it.
	 */
	int count = 1;
	
	CouponListener couponListener;
	private TextView couponText;
	
	LinearLayout orgLayout;
	EditText inviteCodeEdit;
	CheckBox otherOrgCheckBox;
	CheckBox goodStudyCheckBox;
	TextView inviteTextView;
	List<OrganizationJoin> orgs;
	ListView orgListView;
	int selectedIndex = -1;
	OrgSelectListener orgSelectListener;
	/**
	 * Code set by an organization row or the good-study box; getInviteCode returns it unless the
	 * other-organization box is checked.
	 */
	String inviteCode = "";
	
	/**
	 * Constructor without coupon support. couponText is never looked up here, and the controls are
	 * wired to the listener classes ending in 2, which behave like their unsuffixed counterparts.
	 */
	public OrderLessonDialog(Context context) {
		super(context, R.style.style_tran_dialog);
		this.context = context;
		rootView = View.inflate(context, R.layout.dialog_order_lesson_dialog, null);
		wechatPayLayout = (RelativeLayout) rootView.findViewById(R.id.rl_wechat_pay);
		aliPayLayout = (RelativeLayout) rootView.findViewById(R.id.rl_ali_pay);
		wechatRadio = (RadioButton) rootView.findViewById(R.id.rb_wechat);
		alipayRadio = (RadioButton) rootView.findViewById(R.id.rb_alipay);
		courseMoneyText = (TextView) rootView.findViewById(R.id.tv_course_money);
		starDeductionText = (TextView) rootView.findViewById(R.id.tv_star_deduction);
		starDeductionWarnText = (TextView) rootView.findViewById(R.id.tv_star_deduction_warn);
		deductionText = (TextView) rootView.findViewById(R.id.tv_deduction);
		actualPayText = (TextView) rootView.findViewById(R.id.tv_actual_pay);
		activeText = (TextView) rootView.findViewById(R.id.tv_active);
		activeText.setText("");
		wechatRadio.setOnCheckedChangeListener(new WechatCheckListener2(this));
		alipayRadio.setOnCheckedChangeListener(new AlipayCheckListener2(this));
		payButton = (Button) rootView.findViewById(R.id.btn_pay);
		payButton.setOnClickListener(new PayClickListener2(this));
		countText = (TextView) rootView.findViewById(R.id.tv_count);
		countEdit = (EditText) rootView.findViewById(R.id.et_count);
		minusButton = (ImageView) rootView.findViewById(R.id.iv_min);
		addButton = (ImageView) rootView.findViewById(R.id.iv_add);
		countLayout = (RelativeLayout) rootView.findViewById(R.id.rl_count);
		minusButton.setOnClickListener(new MinusClickListener2(this));
		addButton.setOnClickListener(new PlusClickListener2(this));
		countText.setOnClickListener(new CountLabelClickListener2(this));
		countEdit.addTextChangedListener(new CountTextWatcher2(this));
		setContentView(rootView);
	}
	
	/**
	 * Same layout plus the coupon label, which isChooseCoupon shows or hides and which is wired to
	 * couponListener. A null isChooseCoupon throws when it is unboxed.
	 */
	public OrderLessonDialog(Context context, Boolean isChooseCoupon) {
		super(context, R.style.style_tran_dialog);
		this.context = context;
		rootView = View.inflate(context, R.layout.dialog_order_lesson_dialog, null);
		wechatPayLayout = (RelativeLayout) rootView.findViewById(R.id.rl_wechat_pay);
		aliPayLayout = (RelativeLayout) rootView.findViewById(R.id.rl_ali_pay);
		wechatRadio = (RadioButton) rootView.findViewById(R.id.rb_wechat);
		alipayRadio = (RadioButton) rootView.findViewById(R.id.rb_alipay);
		courseMoneyText = (TextView) rootView.findViewById(R.id.tv_course_money);
		couponText = (TextView) rootView.findViewById(R.id.tv_use_coupon);
		starDeductionText = (TextView) rootView.findViewById(R.id.tv_star_deduction);
		starDeductionWarnText = (TextView) rootView.findViewById(R.id.tv_star_deduction_warn);
		deductionText = (TextView) rootView.findViewById(R.id.tv_deduction);
		actualPayText = (TextView) rootView.findViewById(R.id.tv_actual_pay);
		activeText = (TextView) rootView.findViewById(R.id.tv_active);
		activeText.setText("");
		if(isChooseCoupon){
			couponText.setVisibility(View.VISIBLE);
		} else {
			couponText.setVisibility(View.GONE);
		}
		wechatRadio.setOnCheckedChangeListener(new WechatCheckListener(this));
		alipayRadio.setOnCheckedChangeListener(new AlipayCheckListener(this));
		payButton = (Button) rootView.findViewById(R.id.btn_pay);
		payButton.setOnClickListener(new PayClickListener(this));
		couponText.setOnClickListener(new CouponClickListener(this));
		countText = (TextView) rootView.findViewById(R.id.tv_count);
		countEdit = (EditText) rootView.findViewById(R.id.et_count);
		minusButton = (ImageView) rootView.findViewById(R.id.iv_min);
		addButton = (ImageView) rootView.findViewById(R.id.iv_add);
		countLayout = (RelativeLayout) rootView.findViewById(R.id.rl_count);
		minusButton.setOnClickListener(new MinusClickListener(this));
		addButton.setOnClickListener(new PlusClickListener(this));
		countText.setOnClickListener(new CountLabelClickListener(this));
		countEdit.addTextChangedListener(new CountTextWatcher(this));
		setContentView(rootView);
	}
	
	/**
	 * Fills the organization section: a null list becomes empty, the views are looked up, the
	 * other-organization box starts checked, and the list is hidden when it is empty. This must
	 * run before getInviteCode, which reads the views found here.
	 */
	public void setOrganizations(List<OrganizationJoin> orgs){
		if(orgs == null) orgs = new ArrayList<OrganizationJoin>();
		this.orgs = orgs;
		if(rootView != null) {
			orgLayout = (LinearLayout) rootView.findViewById(R.id.ll_orgs);
			inviteCodeEdit = (EditText) rootView.findViewById(R.id.et_invite_code);
			otherOrgCheckBox = (CheckBox) rootView.findViewById(R.id.cb_check_other);
			goodStudyCheckBox = (CheckBox) rootView.findViewById(R.id.cb_good_study);
			inviteTextView = (TextView) rootView.findViewById(R.id.tv_invite);
			if(orgLayout != null) {
				orgLayout.setVisibility(View.VISIBLE);
			}
			// This box is checked before the listeners are attached below, so the initial state
			// notifies neither OtherOrgCheckListener nor orgSelectListener.
			if(otherOrgCheckBox != null){
				otherOrgCheckBox.setChecked(true);
			}
			orgListView = (ListView) rootView.findViewById(R.id.mlv_orgs);
			orgListView.setVisibility(View.VISIBLE);
			// Each row reports its check changes to OrgCheckChangedListener, which keeps one
			// selection across the rows and the two boxes.
			OrgListAdapter adapter = new OrgListAdapter(orgListView, context, orgs);
			adapter.setOrgCheckListener(new OrgCheckChangedListener(this));
			orgListView.setAdapter(adapter);
			if(orgs == null || orgs.size() == 0) orgListView.setVisibility(View.GONE);
			goodStudyCheckBox.setOnCheckedChangeListener(new GoodStudyCheckListener(this));
			otherOrgCheckBox.setOnCheckedChangeListener(new OtherOrgCheckListener(this));
			// Asks the section to re-measure and redraw after its visibility and content change.
			orgLayout.requestLayout();
			orgLayout.postInvalidate();
		}
		
	}
	
	/**
	 * Returns the trimmed invite-field text while the other-organization box is checked, otherwise
	 * the code set by a row or the good-study box. The result is empty when neither applies.
	 */
	public String getInviteCode(){
		String code = "";
		if(otherOrgCheckBox.isChecked() && inviteCodeEdit != null){
			code = inviteCodeEdit.getText().toString().trim();
		} else code = inviteCode;
		return code;
	}
	
	/**
	 * Organization list adapter whose rows report check changes through OrgCheckListener; listView
	 * is kept so that a row's listener can reach its sibling rows.
	 */
	static class OrgListAdapter extends BaseListAdapter<OrganizationJoin>{
		OrgCheckListener checkListener;
		Context context;
		ListView listView;
		public OrgListAdapter(ListView listView, Context context, List<OrganizationJoin> items) {
			super(context, items);
			this.context = context;
			this.listView = listView;
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on every call and convertView is not reused, so a
			// checkbox's state lasts only as long as its view.
			View itemView = View.inflate(getContext(), 
					R.layout.item_recommend_org_choose, null);
			OrgViewHolder viewHolder = new OrgViewHolder();
			viewHolder.checkBox = (CheckBox) itemView.findViewById(R.id.cb_check);
			viewHolder.nameText = (TextView) itemView.findViewById(R.id.tv_org_name);
			// A null item gives a row with no name and no check listener.
			if(getItems().get(position) != null){
				OrganizationJoin org = getItems().get(position);
				viewHolder.nameText.setText(org.getOrganizationInfo().getWebsiteName());
				viewHolder.checkBox.setOnCheckedChangeListener(new OrgItemCheckListener(this, org));
			}
			return itemView;//--获取具体的Item项
		}
		
		public void setOrgCheckListener(OrgCheckListener l){
			checkListener = l;
		}
		
		/**
		 * Receives the row's button, its new checked state and the organization that the row
		 * shows.
		 */
		public interface OrgCheckListener{
			public void onOrgChecked(CompoundButton button, boolean isChecked, OrganizationJoin org);
		}
		
		static class OrgViewHolder{
			CheckBox checkBox;
			TextView nameText;
		}
	}
	
	/**
	 * Unchecks every row currently attached to the list, which covers only the laid-out children.
	 * Each row that was checked fires its own listener with false, so when an orgSelectListener is
	 * set it is told of a null selection and inviteCode is cleared.
	 */
	private void uncheckOrgItems(ListView orgListView){
		for(int i = 0; i < orgListView.getChildCount(); i++){
			View itemView = orgListView.getChildAt(i);
			CheckBox checkbox = (CheckBox) itemView.findViewById(R.id.cb_check);
			if(checkbox != null){
				checkbox.setChecked(false);
			}
		}
	}
	
	/**
	 * Works only on a dialog built with the coupon constructor, because the other constructor
	 * never looks up couponText.
	 */
	public void setCouponText(String couponStr){
		couponText.setText(couponStr);
	}
	
	public void setCountLayoutVisible(boolean isVisible){
		if(isVisible){
			countLayout.setVisibility(View.VISIBLE);
		} else {
			countLayout.setVisibility(View.GONE);
		}
	}
	
	public void showActive(boolean isShow, String content){
		if(isShow){
			activeText.setVisibility(View.VISIBLE);
			activeText.setText(content);
		} else {
			activeText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Recomputes totals for the current count. For example, price 800, coins 100 and count 3 give
	 * amount 2400 and a requested deduction of 300 before capping; unlike setLesson, the coins are
	 * not divided by five here. setLesson must run first, and setAmount must come before
	 * setStarDeduction.
	 */
	final void refreshPrices(){
		countText.setText(String.valueOf(count));
		setAmount(FormatUtil.roundFloat(lesson.getPrice() * count));
		setStarDeduction(lesson.getCoins() * count);
	}
	
	final void showCountLabel(){
		countText.setVisibility(View.VISIBLE);
		countEdit.setVisibility(View.GONE);
	}
	
	/**
	 * Watches the count edit field for the coupon constructor and updates count and prices as the
	 * user types.
	 */
	static class CountTextWatcher implements TextWatcher{
		final OrderLessonDialog owner;

		CountTextWatcher(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(StringChecker.isEmpty(s.toString().trim())) return;
			try {
				// Zero or a negative number, like empty text, leaves count and the prices as they were.
				if(Integer.valueOf(s.toString().trim()) < 1) return;
				owner.count = Integer.valueOf(s.toString().trim());
			} catch (Exception e) {
				// Text that is not an int, including values beyond int range such as 99999999999,
				// resets count to 1. The setText call re-enters this watcher with "1", which
				// parses and refreshes, so it does not loop.
				owner.count = 1;
				owner.countEdit.setText(String.valueOf(owner.count));
			}
			// Count is at least 1 here after a parsed or reset value, so prices follow each
			// accepted entry.
			if(owner.count >= 1) owner.refreshPrices();
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}
	
	public int getCount(){
		return count;
	}
	
	/**
	 * Stores the lesson and shows its price. The first deduction requests a fifth of the coins
	 * when the price is under 1000 and all of them otherwise: price 800 with coins 100 gives 20,
	 * and price 1500 gives 100. Call this before the count controls are used, since refreshPrices
	 * reads lesson.
	 */
	public OrderLessonDialog setLesson(TrainLesson lesson){
		this.lesson = lesson;
		setCourseMoney(context.getResources().getString(R.string.str_money_identyfy) + FormatUtil.roundFloat(lesson.getPrice()));
		this.setAmount(FormatUtil.roundFloat(lesson.getPrice()));
		this.setStarDeduction(lesson.getPrice() < 1000 ? lesson.getCoins() / 5 : lesson.getCoins());
		return this;
	}
	
	public OrderLessonDialog setAmount(float amount){
		this.amount = amount;
		return this;
	}
	
	/**
	 * Derives every price label from the requested star count. A negative request becomes 0 and
	 * shows the warning. With a current user, the value is capped by the balance truncated to int,
	 * or set to 0 when the balance is 0 or less; with no user it is kept. Example: a request of
	 * 300 with balance 250 and amount 500 gives starDeduction 250, deduction 200 and actualPay
	 * 300.
	 */
	public OrderLessonDialog setStarDeduction(int starDeduction){
		this.starDeduction = starDeduction;
		if(this.starDeduction < 0) {
			this.starDeduction = 0;
			starDeductionWarnText.setVisibility(View.VISIBLE);
		} else starDeductionWarnText.setVisibility(View.GONE);
		User currentUser = StarApplication.getInstance().getCurrentUser();
		if(currentUser != null){
			int coins = (int)currentUser.getMoney();
			if(coins > 0){
				if(coins >= this.starDeduction){
					this.starDeduction = this.starDeduction;
				} else {
					this.starDeduction = coins;
				}
			} else {
				this.starDeduction = 0;
			}
		}
		deduction = this.starDeduction;
		if(deduction >= 200) deduction = 200f;
		// Both labels show the 200-capped deduction as an int, not starDeduction.
		starDeductionText.setText(context.getString(R.string.str_star_deduction) +  (int)deduction);
		deductionText.setText("" + context.getString(R.string.str_star_deduction) + " - " + context.getResources().getString(R.string.str_money_identyfy) + (int)deduction);
		if(deduction == 0) actualPay = this.amount;
		else actualPay = this.amount - deduction;
		actualPay = FormatUtil.roundFloat(actualPay);
		setActualPay(context.getResources().getString(R.string.str_money_identyfy) + actualPay);
		return this;
	}
	
	public OrderLessonDialog setCourseMoney(String courseMoney){
		courseMoneyText.setText(context.getString(R.string.str_course_money) + courseMoney);
		return this;
	}
	
	/**
	 * Replaces the course-money label with the secret-money label followed by the given text.
	 */
	public OrderLessonDialog setSecretMoney(String secretMoney, int coins){
		courseMoneyText.setText(context.getString(R.string.str_secret_money) + secretMoney);
		return this;
	}
	
	public OrderLessonDialog setActualPay(String actualPay){
		actualPayText.setText(context.getString(R.string.str_actual_pay) + actualPay);
		return this;
	}
	
	/**
	 * Keeps the pay radios exclusive by unchecking Alipay and setting payType to 1. The uncheck
	 * fires AlipayCheckListener with false, which does nothing.
	 */
	static class WechatCheckListener implements CompoundButton.OnCheckedChangeListener{
		final OrderLessonDialog owner;

		WechatCheckListener(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				owner.alipayRadio.setChecked(false);
				owner.payType = 1;
			}
		}
		
	}
	
	/**
	 * Mirror of the WeChat listener: it unchecks WeChat and sets payType to 2.
	 */
	static class AlipayCheckListener implements CompoundButton.OnCheckedChangeListener{
		final OrderLessonDialog owner;

		AlipayCheckListener(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				owner.wechatRadio.setChecked(false);
				owner.payType = 2;
			}
		}
		
	}
	
	/**
	 * Passes the dialog, payType, actualPay and starDeduction to payListener. starDeduction is the
	 * balance-capped value, which can exceed the 200 subtracted from actualPay. With no listener
	 * set, a click does nothing.
	 */
	static class PayClickListener implements View.OnClickListener{
		final OrderLessonDialog owner;

		PayClickListener(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			if(owner.payListener != null){
				owner.payListener.onPay(owner, owner.payType, owner.actualPay, owner.starDeduction);
			}
		}
		
	}
	

	/**
	 * Asks couponListener to start coupon selection, so set it with setCouponListener before the
	 * label can be clicked.
	 */
	static class CouponClickListener implements View.OnClickListener{
		final OrderLessonDialog owner;

		CouponClickListener(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.couponListener.onCoupon();
		}
		
	}
	
	/**
	 * Decreases count by one with 1 as the floor, so 3 becomes 2 while 1 only refreshes prices.
	 * Both paths switch from the edit field back to the label.
	 */
	static class MinusClickListener implements View.OnClickListener{
		final OrderLessonDialog owner;

		MinusClickListener(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			if(owner.count == 1){
				owner.refreshPrices();
				owner.showCountLabel();
			} else {
				owner.count -= 1;
				owner.refreshPrices();
				owner.showCountLabel();
			}
		}
		
	}
	
	/**
	 * Increases count by one with no upper limit here, then refreshes prices and shows the label.
	 */
	static class PlusClickListener implements View.OnClickListener{
		final OrderLessonDialog owner;

		PlusClickListener(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.count += 1;
			owner.refreshPrices();
			owner.showCountLabel();
		}
		
	}
	
	/**
	 * Switches from the label to the edit field and fills it with count. That setText fires
	 * CountTextWatcher, which refreshes prices for the same count.
	 */
	static class CountLabelClickListener implements View.OnClickListener{
		final OrderLessonDialog owner;

		CountLabelClickListener(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.countText.setVisibility(View.GONE);
			owner.countEdit.setVisibility(View.VISIBLE);
			owner.countEdit.setText(String.valueOf(owner.count));
		}
		
	}
	
	/**
	 * Same behavior as WechatCheckListener; the one-argument constructor wires this one.
	 */
	static class WechatCheckListener2 implements CompoundButton.OnCheckedChangeListener{
		final OrderLessonDialog owner;

		WechatCheckListener2(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				owner.alipayRadio.setChecked(false);
				owner.payType = 1;
			}
		}
		
	}
	
	/**
	 * Same behavior as AlipayCheckListener, for the one-argument constructor.
	 */
	static class AlipayCheckListener2 implements CompoundButton.OnCheckedChangeListener{
		final OrderLessonDialog owner;

		AlipayCheckListener2(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				owner.wechatRadio.setChecked(false);
				owner.payType = 2;
			}
		}
		
	}
	
	/**
	 * Same behavior as PayClickListener, for the one-argument constructor.
	 */
	static class PayClickListener2 implements View.OnClickListener{
		final OrderLessonDialog owner;

		PayClickListener2(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			if(owner.payListener != null){
				owner.payListener.onPay(owner, owner.payType, owner.actualPay, owner.starDeduction);
			}
		}
		
	}
	
	/**
	 * Same behavior as MinusClickListener: the count floor is 1 and the label is shown again.
	 */
	static class MinusClickListener2 implements View.OnClickListener{
		final OrderLessonDialog owner;

		MinusClickListener2(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			if(owner.count == 1){
				owner.refreshPrices();
				owner.showCountLabel();
			} else {
				owner.count -= 1;
				owner.refreshPrices();
				owner.showCountLabel();
			}
		}
		
	}
	
	/**
	 * Same behavior as PlusClickListener, for the one-argument constructor.
	 */
	static class PlusClickListener2 implements View.OnClickListener{
		final OrderLessonDialog owner;

		PlusClickListener2(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.count += 1;
			owner.refreshPrices();
			owner.showCountLabel();
		}
		
	}
	
	/**
	 * Same behavior as CountLabelClickListener: the swap to the edit field triggers
	 * CountTextWatcher2.
	 */
	static class CountLabelClickListener2 implements View.OnClickListener{
		final OrderLessonDialog owner;

		CountLabelClickListener2(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.countText.setVisibility(View.GONE);
			owner.countEdit.setVisibility(View.VISIBLE);
			owner.countEdit.setText(String.valueOf(owner.count));
		}
		
	}
	
	/**
	 * Same parsing rules as CountTextWatcher: empty or below-1 input is ignored, and non-int text
	 * resets to 1.
	 */
	static class CountTextWatcher2 implements TextWatcher{
		final OrderLessonDialog owner;

		CountTextWatcher2(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(StringChecker.isEmpty(s.toString().trim())) return;
			try {
				if(Integer.valueOf(s.toString().trim()) < 1) return;
				owner.count = Integer.valueOf(s.toString().trim());
			} catch (Exception e) {
				owner.count = 1;
				owner.countEdit.setText(String.valueOf(owner.count));
			}
			if(owner.count >= 1) owner.refreshPrices();
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}
	
	/**
	 * Requests fresh user info for the uid stored in UserPrefs and shows the dialog right away.
	 * The reply, through UserFetchCallback, updates the cached user whose balance setStarDeduction
	 * reads, so it changes prices only when they are next recomputed.
	 */
	@Override
	public void show(){
		ApiClient apiClient = new ApiClient(context);
		apiClient.addListener(new UserFetchCallback(this));
		apiClient.getUserInfo("", UserPrefs.loadUser(context).getUid());
		super.show();
	}
	
	public OrderLessonDialog setPayListener(PayListener l){
		payListener = l;
		return this;
	}
	
	public OrderLessonDialog setCouponListener(CouponListener l){
		couponListener = l;
		return this;
	}
	
	public OrderLessonDialog setOrgSelectListener(OrgSelectListener l){
		orgSelectListener = l;
		return this;
	}
	
	/**
	 * Receives payType 1 or 2, the rounded amount to pay and the balance-capped star count.
	 */
	public interface PayListener{
		public void onPay(Dialog dialog, int payType, float actualPay, int starDeduction);
	}
	
	public interface CouponListener{
		public void onCoupon();
	}
	
	/**
	 * Applies a row's check change. Every attached row is unchecked first, including this one, and
	 * button.setChecked then restores this row's state, so at most one attached row stays checked.
	 */
	static class OrgCheckChangedListener implements OrgListAdapter.OrgCheckListener{
		final OrderLessonDialog owner;

		OrgCheckChangedListener(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onOrgChecked(CompoundButton button, boolean isChecked, OrganizationJoin org) {
			owner.uncheckOrgItems(owner.orgListView);
			button.setChecked(isChecked);
			// Other selections are cleared before inviteCode is set, because unchecking those
			// boxes fires listeners that blank inviteCode and report a null selection; the
			// organization notice comes last and wins.
			if(isChecked){
				if(owner.otherOrgCheckBox.isChecked()) owner.otherOrgCheckBox.setChecked(false);
				if(owner.goodStudyCheckBox.isChecked()) owner.goodStudyCheckBox.setChecked(false);
				owner.inviteTextView.setVisibility(View.INVISIBLE);
				owner.inviteCodeEdit.setVisibility(View.INVISIBLE);
				if(owner.orgSelectListener != null) {
					// The code is JG followed by the organization id, so id 15 gives JG15.
					// inviteCode changes only when a listener is set.
					owner.inviteCode = "JG" + org.getOrganizationInfo().getId();
					owner.orgSelectListener.onOrgSelected(org, "JG" + org.getOrganizationInfo().getId());
				}
			} else {
				if(owner.orgSelectListener != null) {
					owner.inviteCode = "";
					owner.orgSelectListener.onOrgSelected(null, "");
				}
			}
		}
		
	}
	
	/**
	 * Checking the other-organization box clears the rows and the good-study box, shows the invite
	 * field and reports an empty OrganizationJoin; getInviteCode then reads the typed code.
	 * Unchecking it hides the field and reports a null selection.
	 */
	static class OtherOrgCheckListener implements CompoundButton.OnCheckedChangeListener{
		final OrderLessonDialog owner;

		OtherOrgCheckListener(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			buttonView.setChecked(isChecked);
			if(isChecked){
				// Rows are cleared before the final notice, so the null selection their listeners
				// report is replaced by the empty OrganizationJoin.
				owner.uncheckOrgItems(owner.orgListView);
				if(owner.goodStudyCheckBox.isChecked()) owner.goodStudyCheckBox.setChecked(false);
				owner.inviteTextView.setVisibility(View.VISIBLE);
				owner.inviteCodeEdit.setVisibility(View.VISIBLE);
				if(owner.orgSelectListener != null) owner.orgSelectListener.onOrgSelected(new OrganizationJoin(), "");
			} else {
				owner.inviteTextView.setVisibility(View.INVISIBLE);
				owner.inviteCodeEdit.setVisibility(View.INVISIBLE);
				if(owner.orgSelectListener != null) {
					owner.inviteCode = "";
					owner.orgSelectListener.onOrgSelected(null, "");
				}
			}
		}
	}
	
	/**
	 * Row-level listener: on check it unchecks every attached row, this one included, then
	 * forwards to checkListener, which re-checks it; on uncheck it only forwards. It does nothing
	 * without a checkListener.
	 */
	static class OrgItemCheckListener implements CompoundButton.OnCheckedChangeListener{
		final OrderLessonDialog.OrgListAdapter owner;
		private final OrganizationJoin org;

		OrgItemCheckListener(OrderLessonDialog.OrgListAdapter owner, OrganizationJoin org) {
			this.owner = owner;
			this.org = org;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(owner.checkListener != null){
				if(isChecked){
					for(int i = 0; i < owner.listView.getChildCount(); i++){
						View itemView = owner.listView.getChildAt(i);
						CheckBox otherCheckBox = (CheckBox) itemView.findViewById(R.id.cb_check);
						if(otherCheckBox != null){
							otherCheckBox.setChecked(false);
						}
					}
					owner.checkListener.onOrgChecked(buttonView, isChecked, org);
				} else {
					owner.checkListener.onOrgChecked(buttonView, isChecked, org);
				}
			}
		}
		
	}
	
	/**
	 * Checking the good-study box clears the rows and the other-organization box, hides the invite
	 * field and reports an empty OrganizationJoin with the fixed code JG0. Unchecking it clears
	 * inviteCode and reports null; both paths act only when orgSelectListener is set.
	 */
	static class GoodStudyCheckListener implements CompoundButton.OnCheckedChangeListener{
		final OrderLessonDialog owner;

		GoodStudyCheckListener(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			buttonView.setChecked(isChecked);
			if(isChecked){
				owner.uncheckOrgItems(owner.orgListView);
				if(owner.otherOrgCheckBox.isChecked()) owner.otherOrgCheckBox.setChecked(false);
				owner.inviteTextView.setVisibility(View.INVISIBLE);
				owner.inviteCodeEdit.setVisibility(View.INVISIBLE);
				if(owner.orgSelectListener != null){
					owner.inviteCode = "JG" + 0;
					owner.orgSelectListener.onOrgSelected(new OrganizationJoin(), "JG0");
				}
			} else {
				if(owner.orgSelectListener != null) {
					owner.inviteCode = "";
					owner.orgSelectListener.onOrgSelected(null, "");
				}
			}
		}
	}
	
	/**
	 * A null organization with an empty code means nothing is selected; an empty OrganizationJoin
	 * means the other-organization or good-study option.
	 */
	public interface OrgSelectListener{
		public void onOrgSelected(OrganizationJoin org, String inviteCode);
	}
	
	/**
	 * Caches the fetched user in StarApplication and UserPrefs when the response is a ResponseMsg
	 * with a non-null payload, which is cast to User. apiName and the success flag are not
	 * consulted.
	 */
	class UserFetchCallback implements ResultCallback{
		final OrderLessonDialog owner;

		UserFetchCallback(OrderLessonDialog owner) {
			this.owner = owner;
		}

		@Override
		public void onResult(String apiName, Object response, boolean success) {
			if(response instanceof ResponseMsg){
				ResponseMsg rsp = (ResponseMsg) response;
				if(rsp.getT() != null){
					User user = (User) rsp.getT();
					StarApplication.getInstance().setCurrentUser(user);
					UserPrefs.saveUser(user, owner.context);
				}
			}
		}
	}
}
