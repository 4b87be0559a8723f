/*
 * Reward payment dialog: the user picks a fixed or custom amount and WeChat or Alipay, and the pay
 * button hands these to a PayListener. The constructor inflates the layout, wires listener classes
 * that share its package-private fields, and starts with the custom amount selected. Each show()
 * also fetches fresh user info, which UserInfoCallback saves.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * 打赏对话框
 */
public class RewardPayDialog extends Dialog {

	float amountBase = 0.0f;
	/**
	 * Passed as the count argument of onPay.
	 */
	int starCount = 0;
	float courseAmount = 0.0f;
	float fixedAmount = 0.0f;
	int payType = 1; //支付方式：1-微信，2-支付宝
	/**
	 * Zeroed when a fixed box is unchecked; ignored while the other box is checked.
	 */
	float selectedAmount = 0.0f;	//选中的固定金额
	
	CheckBox money2Box, money5Box, money10Box, otherMoneyBox;
	EditText inviteCodeEdit;
	RelativeLayout customMoneyLayout;
	RelativeLayout wechatPayLayout, alipayLayout;
	RadioButton wechatRadio, alipayRadio;
	private TextView courseMoneyView, starDeductionView, deductionView, actualPayView;
	
	Button payButton;
	
	PayListener payListener;
	
	Context context;
	View contentView;
	public RewardPayDialog(final Context context) {
		super(context, R.style.style_tran_dialog);
		this.context = context;
		//构建view
		contentView = View.inflate(this.context, R.layout.dialog_reward_pay_dialog, null);
		
		money2Box = (CheckBox) contentView.findViewById(R.id.cb_money_2);
		money5Box = (CheckBox) contentView.findViewById(R.id.cb_money_5);
		money10Box = (CheckBox) contentView.findViewById(R.id.cb_money_10);
		otherMoneyBox = (CheckBox) contentView.findViewById(R.id.cb_money_other);
		inviteCodeEdit = (EditText) contentView.findViewById(R.id.et_invite_code);
		customMoneyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_custome_money);
		wechatPayLayout = (RelativeLayout) contentView.findViewById(R.id.rl_wechat_pay);
		alipayLayout = (RelativeLayout) contentView.findViewById(R.id.rl_ali_pay);
		wechatRadio = (RadioButton) contentView.findViewById(R.id.rb_wechat);
		alipayRadio = (RadioButton) contentView.findViewById(R.id.rb_alipay);
		courseMoneyView = (TextView) contentView.findViewById(R.id.tv_course_money);
		starDeductionView = (TextView) contentView.findViewById(R.id.tv_star_deduction);
		deductionView = (TextView) contentView.findViewById(R.id.tv_deduction);
		actualPayView = (TextView) contentView.findViewById(R.id.tv_actual_pay);
		
		money2Box.setOnCheckedChangeListener(checkListener);
		money5Box.setOnCheckedChangeListener(checkListener);
		money10Box.setOnCheckedChangeListener(checkListener);
		otherMoneyBox.setOnCheckedChangeListener(checkListener);
		// Fires MoneyCheckedListener, which calls setActualPayText, so the views above,
		// actualPayView included, must be found before this line.
		otherMoneyBox.setChecked(true);
		customMoneyLayout.setVisibility(View.VISIBLE);
		// inviteCodeEdit is the custom amount field; its watcher updates the actual-pay line as
		// the text changes.
		inviteCodeEdit.addTextChangedListener(new AmountTextWatcher(this));
		wechatRadio.setOnCheckedChangeListener(new WechatCheckedListener(this));
		alipayRadio.setOnCheckedChangeListener(new AlipayCheckedListener(this));
		
		payButton = (Button) contentView.findViewById(R.id.btn_pay);
		payButton.setOnClickListener(new PayClickListener3(this));
		
		this.setContentView(contentView);
	}
	
	/**
	 * Field initializers run before the constructor body, so this is already set when the
	 * constructor attaches it to the boxes.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener = new MoneyCheckedListener(this);
	
	/**
	 * Each call fires the boxes' checked listener, which may reset selectedAmount or hide the
	 * custom layout.
	 */
	final void clearChecks(){
		money2Box.setChecked(false);
		money5Box.setChecked(false);
		money10Box.setChecked(false);
		otherMoneyBox.setChecked(false);
	}
	
	/**
	 * 解析自定义金额
	 * @return
	 */
	private float parseCustomAmount(){
		// Returns 0 with an error toast when the trimmed text is empty or not a float; "12.5"
		// gives 12.5.
		float money = 0.0f;
		String customAmountStr = inviteCodeEdit.getText().toString().trim();
		try{
			money = Float.valueOf(customAmountStr);
		}catch (Exception e) {
			ToastUtils.showToast(context, "输入的金额有错误!");
		}
		return money;
	}
	
	/**
	 * The custom text is parsed on each call, so an invalid entry shows its toast at pay time.
	 */
	final float getSelectedAmount() {
		if(otherMoneyBox.isChecked()){
			return parseCustomAmount();
		}
		return this.selectedAmount;
	}
	
	/**
	 * Prefixes the actual-pay label to the text and returns this for chaining.
	 */
	public RewardPayDialog setActualPayText(String text) {
		this.actualPayView.setText(new StringBuilder(context.getString(R.string.str_actual_pay)).append(text).toString());
		return this;
	}
	
	@Override
	public void show() {
		// A new client per show, listening through UserInfoCallback; the reply arrives after the
		// dialog is already shown.
		ApiClient apiClient = new ApiClient(this.context);
		apiClient.addListener(new UserInfoCallback(this));
		User user = UserPrefs.loadUser(this.context);
		apiClient.getUserInfo("", user.getUid());
		super.show();
	}
	
	//===============支付回调接口
	public interface PayListener {
		/**
		 * 支付
		 */
		void onPay(Dialog dialog, int payType, float moneyAmount, int  spiritCount);
	}
	
	/**
	 * Without a listener the pay button does nothing.
	 */
	public RewardPayDialog setPayListener(PayListener payListener) {
		this.payListener = payListener;
		return this;
	}

}
