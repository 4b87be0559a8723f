/*
 * Shows the user's star, heart and flower counts and lets them trade flowers or hearts through
 * UserModel. Creating the activity registers it as the model's listener and requests the exchange
 * info under a loading dialog. Each reply arrives in OnMessageResponse, which closes the dialog
 * and then either fills the three counters or reports an exchange. A successful exchange triggers
 * a fresh info request, so the counters follow the last reply. mExchangeInfo holds the last loaded
 * counts and gates both exchange buttons.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.ExchangeInfo;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 明星兑换页面
 * 
 */

public class ExchangeStarActivity extends BaseActivity implements
		BusinessResponse {
	private static final String TAG = ExchangeStarActivity.class
			.getSimpleName();
	@ViewInject(R.id.tv_flower)
	private TextView tv_flower;

	@ViewInject(R.id.tv_heart)
	private TextView tv_heart;

	@ViewInject(R.id.tv_stars)
	private TextView tv_stars;

	@ViewInject(R.id.tv_flower_exchange)
	private TextView tv_flower_exchange;
	@ViewInject(R.id.tv_heart_exchange)
	private TextView tv_heart_exchange;
	
	@ViewInject(R.id.tv_more)
	private TextView tv_more;

	@ViewInject(R.id.tv_more1)
	private TextView tv_more1;
	
	private UserModel mUserModel;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	
	@ViewInject(R.id.tv_back)
	private ImageView tv_back;
	private ProgressDialog dlg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchage_star);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		if(tv_title!=null){
			tv_title.setText(getResources().getString(R.string.str_exchange));
		}
		// Both header links are hidden, though viewOnclick still has cases that open course-apply
		// screens from them.
		tv_more.setVisibility(View.INVISIBLE);
		tv_more1.setVisibility(View.INVISIBLE);
		
		// The listener is added before the first request so the reply to getExchangeInfo reaches
		// OnMessageResponse.
		mUserModel  = new UserModel(this);
		mUserModel.addResponseListener(this);
		showDlg();
		mUserModel.getExchangeInfo();
	}

	@OnClick({ R.id.tv_back, R.id.tv_flower_exchange, R.id.tv_heart_exchange,
			R.id.tv_more,R.id.tv_more1})
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;
		/*花朵兑换*/
		case R.id.tv_flower_exchange:
			Log.i(TAG, "tv_flower_exchange======>>>点击");
			exchageFlower();
			break;
			
		/*爱心兑换*/
		case R.id.tv_heart_exchange:
			Log.i(TAG, "tv_heart_exchange======>>>点击");
			exchageHeart();
			break;
		case R.id.tv_more:
			Intent intent = new Intent(mContext, ExperiencePavilionCourseApplyActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_more1:
			Intent intent1 = new Intent(mContext, GuidanceCurriculumApplyActivity.class);
			startActivity(intent1);
			break;
		}
	}
	/**
	 * Null until the first successful info reply; while it is null, both exchange buttons only
	 * show the not-enough toast.
	 */
	ExchangeInfo mExchangeInfo;
	/**兑换花朵*/
	private void exchageFlower() {
		if(mExchangeInfo!=null){
			// The test is strictly greater than 300: with 300 flowers the toast appears, and with
			// 301 the exchange request is sent.
			if(mExchangeInfo.getFlowers()>300){
				showDlg();
				mUserModel.exchangeFlowers();
			}else{
				ToastUtils.showToast(mContext, getResources().getString(R.string.tip_not_enough_flowers_to_change));
			}
		}else{
			ToastUtils.showToast(mContext, getResources().getString(R.string.tip_not_enough_flowers_to_change));
		}
	}
	/**兑换爱心*/
	private void exchageHeart() {
		if(mExchangeInfo!=null){
			// Same gate for hearts with a threshold of 600, so 600 hearts is refused and 601
			// passes.
			if(mExchangeInfo.getHearts()>600){
				showDlg();
				mUserModel.exchangeHearts();
			}else{
				ToastUtils.showToast(mContext, getResources().getString(R.string.tip_not_enough_hearts_to_change));
			}
		}else{
			ToastUtils.showToast(mContext, getResources().getString(R.string.tip_not_enough_hearts_to_change));
		}
	}
	
	@Override
	public void dimissDlg() {
		// Cancelling and then clearing the field makes repeated calls harmless, since showDlg and
		// every response call this.
		if(dlg!=null){
			dlg.cancel();
		}
		dlg = null;
	}

	@Override
	public void showDlg() {
		// Any open dialog is closed first, so dlg tracks at most one; the final true argument lets
		// the user cancel it.
		dimissDlg();
		dlg = ProgressDialog.show(this, null, getResources()
				.getString(R.string.tip_loading_data), true, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUserModel.removeResponseListener(this);
	}

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		dimissDlg();
		if(isSuccess){
			// Only the info request is matched by URL; any other successful URL is treated as a
			// finished flower or heart exchange.
			if("http://client.example/ws/myselfws.do?action=getInfoByUid".equals(url)){
				ResponseMsg<ExchangeInfo> resp = (ResponseMsg<ExchangeInfo>) json;
				Log.i(TAG, resp.toString());
				// The counters and mExchangeInfo change only when the reply carries data, so an
				// empty reply keeps the previous counts.
				if (resp != null && resp.getT() != null) {
					mExchangeInfo = resp.getT();
					tv_stars.setText(String.valueOf(resp.getT().getStars()));
					tv_heart.setText(String.valueOf(resp.getT().getHearts()));
					tv_flower.setText(String.valueOf(resp.getT().getFlowers()));
				}
			}else{
				//兑换成功
				ToastUtils.showToast(mContext, getResources().getString(R.string.tip_exchange_success));
				// Reloads the counts after an exchange so the display and the button thresholds
				// reflect the new balance.
				showDlg();
				mUserModel.getExchangeInfo();
				
			}
			
		}else{
			if("http://client.example/ws/myselfws.do?action=getInfoByUid".equals(url)){
				ToastUtils.showToast(mContext, getResources().getString(R.string.tip_get_data_failure));
			}else{
				// For a failed exchange the payload is read as a message string; a null or empty
				// one falls back to the generic failure text.
				String tip = (String) json;
				if(tip!=null&&!tip.equals("")){
					ToastUtils.showToast(mContext,  tip);
				}else{
					ToastUtils.showToast(mContext, getResources().getString(R.string.tip_exchange_failure));
				}
			}
			
		}
	}

}
