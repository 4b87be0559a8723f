/*
 * Shows the user's coin and red flower counts and routes taps to the recharge, exchange, transfer
 * and other account screens. initData creates an ApiClient with this activity as its callback and
 * requests the user info. Every response arrives in onResult, which branches on the url. The
 * transfer button first calls getIsChangeMoney and opens TransferAccountsActivity only when the
 * returned count is positive. The exchange and transfer screens both use request code 11111. When
 * either returns result code 99999, the counts are fetched again.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

public class ThreeGoodBankNewActivity extends BaseActivity implements ResultCallback{
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.tv_right)
	private TextView rightView;
	@ViewInject(R.id.tv_coins_num)
	private TextView coinsNumView;
	@ViewInject(R.id.tv_red_flower_num)
	private TextView redFlowerNumView;
	private ApiClient requestManager;
	/**
	 * Null until the first successful getMyInfoAndRecharge response. A recharge tap before then
	 * puts null into the bundle.
	 */
	private User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_good_bank_new2);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		titleView.setText("三好银行");
		// The label is set, but the view is hidden, so the tv_right case fires only if the view is
		// made visible.
		rightView.setVisibility(View.GONE);
		rightView.setText("收入说明");
		requestManager = new ApiClient(context);
		requestManager.setResultCallback(this);
		showLoading(); 
		requestManager.getMyInfoAndRecharge();
	}

	@OnClick({
		R.id.tv_coins_pay,
		R.id.tv_coins_exchange,
		R.id.tv_gift,
		R.id.tv_transf_account,
		R.id.tv_three_good_account,
		R.id.ll_layout_mixi,
		R.id.ll_layout_flowe_mixi,
		R.id.tv_educational_fund,
		R.id.iv_back,
		R.id.tv_right})
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.tv_coins_pay://星币充值    
			Intent intent = new Intent(this,XingBiChongZhiActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("user", user);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.tv_coins_exchange://星币兑换
			Intent exchangeIntent = new Intent(this, CoinsExchangeActivity.class);
			// Shares request code 11111 with the transfer screen, so onActivityResult handles both
			// in the same way.
			startActivityForResult(exchangeIntent, 11111);
			break;
		case R.id.tv_gift:
			NavigationUtils.openMineCard(this);
			break;
		case R.id.tv_transf_account:
			showLoading();
			// The reply goes to onResult's getIsChangeMoney branch, which decides whether the
			// transfer screen opens.
			requestManager.getIsChangeMoney();
		
			break;
		case R.id.tv_three_good_account:
			NavigationUtils.openThreeGoodBill(this);
			break;
		case R.id.ll_layout_mixi:
		// Both detail rows open the same income detail screen.
		case R.id.ll_layout_flowe_mixi:
			NavigationUtils.openIncomeMingXi(this);
			break;
		case R.id.tv_educational_fund:
			NavigationUtils.openEducationalFund(this);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_right://收入说明
			NavigationUtils.openIncomeExplain(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		dismissLoading();
		// endsWith is called on the constant, so this branch matches any url that is a suffix of
		// this string, including the full string itself.
		if ("http://client.example/ws/user.do?action=getMyInfoAndRecharge".endsWith(url)) {
			if (isSuccess) {
				ResponseMsg resMsg = (ResponseMsg)result;
				// A null payload leaves the displayed counts unchanged.
				if (resMsg.getT() != null) {
					user = (User)resMsg.getT();
					redFlowerNumView.setText(String.valueOf(user.getFlowers()));
					coinsNumView.setText(String.valueOf(user.getMoney()));
				}
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		}else if("http://client.example/ws/user.do?action=getIsChangeMoney".equals(url)){
			if(isSuccess){
				ResponseMsg resMsg = (ResponseMsg)result;
				if(resMsg.getT() !=null){
					// The payload must be an Integer. For example, 2 opens the transfer screen and
					// 0 shows the toast. A failed request shows nothing in this branch.
					if((Integer) resMsg.getT()>0){
					   Intent intentTran = new Intent(this, TransferAccountsActivity.class);
					   startActivityForResult(intentTran, 11111);
					}else{
						 ToastUtils.showToast(this, "您尚未购买三好小当家课程，或者您的小当家课程已经上完，不能进行转账操作!");
					}
				}
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 11111:
			// Only result code 99999 triggers a refresh; any other result is ignored.
			if(resultCode == 99999){
				showLoading(); 
				requestManager.getMyInfoAndRecharge();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
