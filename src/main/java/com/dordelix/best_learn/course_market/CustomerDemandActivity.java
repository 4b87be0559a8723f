/*
 * Collects a name, phone number and free-text demand to file an after-sales request against an
 * order passed in the launching intent. KEY_ARG_TYPE picks the order kind, and both kinds are read
 * from the same extra. Submitting validates the fields, shows a loading indicator and calls
 * ApiClient.submitAfterSales. The reply returns through onResult, because this activity registers
 * itself as the ApiClient callback.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.BookSecretOrder;
import com.dordelix.best_learn.pojo.CoursePackageOrder;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ConsultHelper;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 售后需求界面
 * 
 */
public class CustomerDemandActivity extends BaseActivity implements ResultCallback {

	private static final String TAG = CustomerDemandActivity.class.getSimpleName();

	@ViewInject(R.id.tv_title)
	TextView titleView;// 标题

	@ViewInject(R.id.et_name)
	EditText nameEdit;// 姓名
	@ViewInject(R.id.et_phone)
	EditText phoneEdit;// 手机号

	@ViewInject(R.id.et_demand)
	EditText demandEdit;// 输入需求

	ApiClient requestHelper = null;// 网络请求帮助类

	CoursePackageOrder packageOrder = null;//当前订单
	
	BookSecretOrder secretOrder = null;//秘籍订单
	
	int orderId;//订单ID

	/**
	 * Defaults to 1 when the intent carries no KEY_ARG_TYPE extra.
	 */
	int orderType = 1;// 订单类型   1：课程包订单   其他：秘籍订单

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_demand);
		ViewUtils.inject(this);
		initView();

	}

	private void initView() {
		titleView.setText("售后需求申请");
		// 获取当前订单
		orderType = getIntent().getIntExtra("KEY_ARG_TYPE", 1);
		if (orderType == 1) {
			// Both order kinds share the extra key KEY_ARG_COURSE_PACKAGE, so the cast only works
			// when the stored object matches orderType.
			packageOrder = (CoursePackageOrder) getIntent().getSerializableExtra("KEY_ARG_COURSE_PACKAGE");
		} else {
			secretOrder = (BookSecretOrder) getIntent().getSerializableExtra("KEY_ARG_COURSE_PACKAGE");
		}
		// 初始化请求帮助类
		requestHelper = new ApiClient(context);
		// Without this registration, submitAfterSales results would never reach onResult.
		requestHelper.setCallback(this);
	}

	// 点击事件
	@OnClick({ R.id.tv_back, R.id.rl_consult, R.id.bottombar, R.id.tv_boot_study, R.id.tv_summer_xing })
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.rl_consult:
			Log.i(TAG, "======>>>rl_consult click");
			ConsultHelper.startConsult(context);
			break;
		case R.id.bottombar:
			Log.i(TAG, "======>>>tv_comment_more click");

			// 获取输入的姓名,手机号码,和输入的<服务需求>
			String name = nameEdit.getText().toString();
			String phone = phoneEdit.getText().toString();
			String demand = demandEdit.getText().toString();// 输入的需求
			// 判断姓名、手机号和需求是否为空
			if (StringChecker.isEmpty(name) || StringChecker.isEmpty(phone) || StringChecker.isEmpty(demand)) {
				ToastUtils.showToast(context, "请填写完整您的信息!");
				return;
			}
			// 判断手机号是否正确
			if (!FormValidator.isValidPhone(phone)) {
				ToastUtils.showToast(context, "请输入正确的手机号码!");
				return;
			}
			// 显示加载
			showLoading();
			if (orderType == 1) {// 课程包订单
				// The order is read from the intent again at submit time, and only its id is sent.
				packageOrder = (CoursePackageOrder) getIntent().getSerializableExtra("KEY_ARG_COURSE_PACKAGE");
				orderId = packageOrder.getId();
			} else {
				secretOrder = (BookSecretOrder) getIntent().getSerializableExtra("KEY_ARG_COURSE_PACKAGE");
				orderId = secretOrder.getId();
			}
			// 发出网络请求
			requestHelper.submitAfterSales(orderId, orderType, name, phone, demand);

			break;
		}
	}

	// 网络请求结果回调
	@Override
	public void onResult(String url, Object result, boolean succeeded) {
		// Loading is dismissed for every callback, before the URL is checked.
		dismissLoading();
		// Only reacts when the fixed afterSales URL ends with the reported url. For example, an
		// identical full URL matches, and so does a trailing piece such as "action=afterSales".
		if ("http://client.example/ws/coursePackage.do?action=afterSales".endsWith(url)) {
			if (succeeded) {// 提交成功
				ToastUtils.showToast(context, getResources().getString(R.string.tip_submit_success));
				// The screen closes only after a successful submit; on failure it stays open with
				// the input kept.
				finish();
			} else {// 提交失败
				ToastUtils.showToast(context, getResources().getString(R.string.tip_submit_failure));
			}
		}
	}
}
