/*
 * Takes a typed or chosen amount and, after a non-empty check, asks the server for Alipay order
 * info. On success it starts payment on a new thread with that order info, and PayResultHandler
 * receives what comes back. Both the back arrow and the hardware back key open an exit
 * confirmation instead of closing straight away. The check button runs AccountCheckRunnable on its
 * own thread.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 在线充值（支付宝）：选择或输入金额，向服务器取订单信息后在新线程中调起支付宝，结果由PayResultHandler提示。
 */
public class OnlineRechargeActivity extends BaseActivity implements ResultCallback {
	static final String TAG = OnlineRechargeActivity.class.getSimpleName();

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.et_recharge_money)
	EditText moneyEdit;

	/**
	 * Created while the activity is constructed on the main thread, so the handler is bound to the
	 * main looper and can update the UI for work done on background threads.
	 */
	Handler handler = new PayResultHandler(this);
	private ApiClient presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_recharge);
		ViewUtils.inject(this);
		titleView.setText(getResources().getString(R.string.str_recharge_title));
		// Tapping the amount field goes through ChargeAmountClickListener, which receives the
		// activity.
		moneyEdit.setOnClickListener(new ChargeAmountClickListener(this));
		presenter = new ApiClient(context);
		presenter.addListener(this);
	}

	@OnClick({ R.id.btn_left, R.id.btn_recharge_pay, R.id.btn_recharge_check })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			// The back arrow and the back key share showExitDialog, so leaving always passes
			// through the confirmation.
			showExitDialog();
			break;
		case R.id.btn_recharge_pay:
			if (StringUtils.isEmpty(moneyEdit.getText().toString())) {
				ToastUtils.showToast(this, "请选择或者输入您要充值的金额");
			} else {
				// The keyboard is hidden before the loading indicator appears.
				hideKeyboard(context);
				showLoading();
				presenter.recharge(moneyEdit.getText().toString(), "1", "0");
			}
			break;
		case R.id.btn_recharge_check:
			// The check runs off the main thread in AccountCheckRunnable, which receives the
			// activity.
			new Thread(new AccountCheckRunnable(this)).start();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity does not finish unless the exit
		// dialog's positive button does it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showExitDialog() {
		new AlertDialog.Builder(context)
				.setTitle(getResources().getString(R.string.title_charge))
				.setMessage(getResources().getString(R.string.str_recharge_exit_tip))
				.setPositiveButton(getResources().getString(R.string.str_recharge_exit_ok), new RechargeExitClickListener(this))
				.setNegativeButton(getResources().getString(R.string.str_recharge_exit_cancel), null)
				.show();
	}

	void hideKeyboard(Context context) {
		// context must be an Activity for this cast. With no focused view there is nothing to
		// hide, so the method does nothing.
		View focus = ((Activity) context).getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// Loading is dismissed for every callback, even ones whose address is not the order-info
		// request.
		dismissLoading();
		if ("http://client.example/money/aliChargeOrderInfo.do?total_fee={total_fee}&type={type}&couponId={couponId}".equals(url)) {
			if (success) {
				String orderInfo = (String) result;
				// result is taken to be the order info string; payment runs on a new thread so the
				// main thread keeps handling the UI.
				new Thread(new PayTaskRunnable(this, orderInfo)).start();
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
			}
		}
	}
}
