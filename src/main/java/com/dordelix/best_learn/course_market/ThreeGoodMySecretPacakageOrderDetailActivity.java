/*
 * Shows the details of one secret-package order passed in the Intent. setupViews reads the
 * serialized BookSecret under KEY_ARG_COURSE_PACKAGE and the status under KEY_GOODS_STATUS, then
 * fills in the buyer, price and total fields. A status of 2, the default when the extra is
 * missing, shows the order as paid and hides the bottom layout. A status of 1 shows it as shipped
 * and fills in the express and payment numbers. Any other status leaves the status text and the
 * bottom layout as the layout file sets them.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.BookSecret;
import com.dordelix.best_learn.ui.BaseActivity;

public class ThreeGoodMySecretPacakageOrderDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.tv_status)
	TextView statusText; // 订单状态

	@ViewInject(R.id.tv_name)
	TextView nameText; // 用户名字

	@ViewInject(R.id.tv_location)
	TextView locationText; // 地址

	@ViewInject(R.id.tv_combo_name)
	TextView comboNameText; // 套装名字

	@ViewInject(R.id.tv_price)
	TextView priceText; // 价格

	@ViewInject(R.id.tv_out_price)
	TextView outPriceText; // 门市价

	@ViewInject(R.id.tv_combo_name_desc)
	TextView comboNameDescText; // 套装说明

	@ViewInject(R.id.tv_total_how)
	TextView totalHowText; // 共计几件宝贝

	@ViewInject(R.id.tv_total_money)
	TextView totalMoneyText; // 合计金额

	@ViewInject(R.id.tv_coins_pay)
	TextView coinsPayText; // 蜜星抵扣

	@ViewInject(R.id.tv_actual_pay)
	TextView actualPayText; // 实际付款

	@ViewInject(R.id.tv_express_company)
	TextView expressCompanyText; // 物流公司

	@ViewInject(R.id.tv_express_number)
	TextView expressNumberText; // 物流单号

	@ViewInject(R.id.tv_order_number)
	TextView orderNumberText; // 订单号

	@ViewInject(R.id.tv_alipay_number)
	TextView alipayNumberText; // 支付宝单号

	@ViewInject(R.id.tv_order_time)
	TextView orderTimeText; // 下单时间

	@ViewInject(R.id.ll_bottom)
	LinearLayout bottomLayout; // 底部布局(已支付的时候隐藏)

	BookSecret order;
	/**
	 * Holds the value read from the Intent; only 2 and 1 change what the screen shows.
	 */
	int goodsStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_secret_order_detail);
		ViewUtils.inject(this);
		setupViews();
	}

	private void setupViews() {
		titleView.setText("订单详情");
		if (getIntent() != null) {
			order = (BookSecret) getIntent().getSerializableExtra(
					"KEY_ARG_COURSE_PACKAGE");
			goodsStatus = getIntent().getIntExtra("KEY_GOODS_STATUS", 2);
			nameText.setText(order.getUserRelation().getName()); // 用户名字
			locationText.setText(order.getUserRelation().getAddress()); // 地址
			String name = order.getName();
			// The name is split at its first '(', so 'Set A(3 books)' gives 'Set A' as the name
			// and '(3 books)' as the description. The description is hidden when the name has no
			// '('.
			if (name.contains("(")) {
				int index = name.indexOf("(");
				String comboName = name.substring(0, index);
				String desc = name.substring(index);
				comboNameText.setText(comboName);
				comboNameDescText.setText(desc);
				comboNameDescText.setVisibility(View.VISIBLE);
			} else {
				comboNameText.setText(name);
				comboNameDescText.setVisibility(View.GONE);
			}
			priceText.setText("¥"+order.getPricePackage());
			outPriceText.setText("门市价:" + order.getPriceCounter());
			totalHowText.setText(getResources().getString(
					R.string.str_total_how_goods).replace("{x}",
					String.valueOf(order.getBuyAmount())));
			// This is amount times price in float, shown without rounding; 2 times 19.9 shows as
			// 39.8.
			totalMoneyText.setText("¥"
					+ String.valueOf(order.getBuyAmount() * order
							.getPricePackage().floatValue()));
			coinsPayText.setText("-¥" + order.getStarDiscount()); // 蜜星抵扣
			actualPayText.setText("¥" + String.valueOf(order.getActualPaid()));
			// 2->已付款 1->已发货
			if (goodsStatus == 2) {
				statusText.setText("已付款");
				bottomLayout.setVisibility(View.GONE); // 底部布局(已支付的时候隐藏)
			} else if (goodsStatus == 1) {
				bottomLayout.setVisibility(View.VISIBLE);
				statusText.setText("已发货");
				// The express and payment fields are filled only for shipped orders, the only case
				// in which the bottom layout is made visible.
				expressCompanyText.setText(order.getUserRelation()
						.getExpressCompany());// 物流公司
				expressNumberText.setText(order.getUserRelation()
						.getExpressNumber()); // 物流单号
				orderNumberText.setText(order.getTradeNo()); // 订单号
				alipayNumberText.setText(order.getOutTradeNo()); // 支付宝单号
				orderTimeText.setText(order.getPayTime());
			}
		}
	}

	@OnClick({ R.id.btn_left })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	
}
