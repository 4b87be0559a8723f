/*
 * Creates an appointment for one element: a target number of "优" ratings above the current count,
 * and a reward picked from a dialog. initView reads the serialized element and the appointment id
 * from the intent, shows the element name and current count, loads the user id and registers for
 * results. Pressing btn_appoint runs the input checks in a fixed order and stops at the first
 * failure with a toast; only when all pass is saveAppoint called. onResult closes the screen when
 * the server code is 1000 and otherwise shows the server's message.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.ThreeGoodElementStatistics;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * 约定
 */
public class ThreeGoodAppointDatailActivity extends BaseActivity implements ResultCallback {
	
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.tv_element_name)
	private TextView elementNameView;
	@ViewInject(R.id.tv_get_num)
	private TextView getNumView;
	//星币数
	@ViewInject(R.id.edt_coins_num)
	private EditText coinsInput;
	//约定内容
	@ViewInject(R.id.edt_content)
	private EditText contentInput;
	//目标优数
	@ViewInject(R.id.edt_excellent_num)
	private EditText excellentInput;
	//奖励
	@ViewInject(R.id.edt_please_choose)
	EditText awardInput;

	@ViewInject(R.id.rl_coins)
	RelativeLayout coinsLayout;
	@ViewInject(R.id.rl_others)
	RelativeLayout othersLayout;
	
	ThreeGoodElementStatistics element;
	String elementName;
	int commentCount;
	int elementId;
	long userId;
	String content = "";
	String excellentNum = "";
	/**
	 * Defaults to "0" and is forced back to "0" whenever the chosen reward is not star coins.
	 */
	String coins = "0";
	
	int appointId;
	int type;
	
	ApiClient service;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_three_good_appoint_datail);
		ViewUtils.inject(this);
		initView();
	}
	
	private void initView() {
		titleView.setText("约定");
		element = (ThreeGoodElementStatistics) this.getIntent().getSerializableExtra("element");
		appointId = this.getIntent().getIntExtra("id", 0);
		
		// Without an element extra, commentCount and elementId keep their default of 0 and the
		// labels stay unset.
		if(element != null){
			elementName = element.getElement();
			// The current count comes from the first entry of the element's count list.
			commentCount = element.getElementCount().get(0).getCommentCount();
			elementId = element.getElementId();
			
			elementNameView.setText(elementName);
			getNumView.setText("目前"+ commentCount +"个优");
		}

		userId = UserPrefs.loadUser(this).getUid();
		service = new ApiClient(this);
		service.addListener(this);
	}
	
	@OnClick({R.id.btn_left, R.id.btn_appoint, R.id.edt_please_choose, R.id.rl_award })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_appoint:
			//约定
			content = contentInput.getText().toString().trim();
			excellentNum = excellentInput.getText().toString().trim();
			// Checks run as target present, target above current, reward chosen, then
			// reward-specific fields; each failing check breaks out of the switch so no request is
			// sent.
			if(TextUtils.isEmpty(excellentNum)) {
				ToastUtils.showToast(this, "请填写目标优数");
				break;
			}
			// With commentCount 3, a target of "3" is rejected and "4" passes, since the target
			// must be strictly greater.
			if(Integer.valueOf(excellentNum) <= Integer.valueOf(commentCount)) {
				ToastUtils.showToast(this, "请填写大于目前的得优个数");
				break;
			}
			String award = awardInput.getText().toString().trim();
			if(TextUtils.isEmpty(award)) {
				ToastUtils.showToast(this, "请选择奖励内容");
				break;
			}
			coins = coinsInput.getText().toString().trim();
			// Star-coin rewards need a coin count that is neither empty nor the text "0".
			if(award.equals("星币")) {
				if(TextUtils.isEmpty(coins) || coins.equals("0")) {
					ToastUtils.showToast(this, "请填写大于0的星币数");
					break;
				}
			} else {
				coins = "0";
			}
			String otherContent = "";
			// For the "其他" reward the content field must be filled; the check reads the same field
			// that is sent as content.
			if(award.equals("其他")) {
				otherContent = contentInput.getText().toString().trim();
				if(TextUtils.isEmpty(otherContent)) {
					ToastUtils.showToast(this, "请填写奖励内容");
					break;
				}
			}
			showLoading();
			service.saveAppoint(type, userId, content, coins, excellentNum, elementId, appointId);
			break;
		case R.id.btn_left:
			//返回
			this.finish();
			break;
		case R.id.edt_please_choose:
		case R.id.rl_award:
			showAwardDialog();
			break;
		default:
			break;
		}
	}
	
	//点击奖励的单选框
	private void showAwardDialog() {
		// The choice listener receives this same label array.
		final String []strengthenOption = {"星币","三好套餐","三好蜜籍","三好平板","三好亲子游","其他"};
		// The -1 argument starts the dialog with no option checked.
		AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("请选择");
		builder.setSingleChoiceItems(strengthenOption, -1, new StrengthenOptionClickListener(this,strengthenOption));
		builder.setPositiveButton("确定", new DismissDialogClickListener(this));
		
		AlertDialog optionDialog = builder.create();
		// Touching outside does not close the dialog, so the user leaves it through the confirm
		// button.
		optionDialog.setCanceledOnTouchOutside(false);
		optionDialog.show();
	}
	
	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		dismissLoading();
		if("http://client.example/ws/threeGoodElement.do?action=saveAppoint".equals(url)) {
			if(isSuccess) {
				ResponseMsg response = (ResponseMsg) result;
				// Code 1000 counts as success; any other code shows the message returned by the
				// server, and a failed request shows no toast.
				if(response.getCode() == 1000) {
					ToastUtils.showToast(ThreeGoodAppointDatailActivity.this, "约定已完成!");
					
					finish();
				} else {
					ToastUtils.showToast(ThreeGoodAppointDatailActivity.this, response.getMsg());
				}
			} 
		}
	}

}
