/*
 * Lists paid training-lesson orders with picture, name, price, verification code, contact and
 * amounts, binding each recycled row through OrderViewHolder. The list given to the constructor is
 * kept by reference, and addOrders appends to it and refreshes. Strings are read from the Context,
 * so any Context works here, not only an Activity.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.TrainLessonOrder;
import com.dordelix.best_learn.util.FormatUtil;

import java.util.List;

public class TripOrderAdapter extends BaseAdapter {
	Context context;
	/**
	 * Must be non-null, because getCount calls isEmpty on it directly.
	 */
	List<TrainLessonOrder> orders;
	LayoutInflater inflater;

	public TripOrderAdapter(Context context, List<TrainLessonOrder> orders) {
		this.context = context;
		this.orders = orders;
		inflater = LayoutInflater.from(context);
	}

	public void addOrders(List<TrainLessonOrder> orders) {
		// Appends to the caller's list itself, so earlier rows stay and the caller sees the new
		// orders too.
		this.orders.addAll(orders);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns the size either way; an empty list gives 0, just as its size would.
		return !orders.isEmpty() ? orders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (null == convertView) {
			// Rows use item_my_family_trip, which holds the tv_verification_code view this adapter
			// fills.
			convertView = inflater.inflate(R.layout.item_my_family_trip, null);
			holder = new OrderViewHolder();
			holder.payTimeView = (TextView) convertView.findViewById(R.id.tv_pay_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.orgNameView = (TextView) convertView.findViewById(R.id.tv_org_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.verifyCodeView = (TextView) convertView.findViewById(R.id.tv_verification_code);
			holder.contactNameView = (TextView) convertView.findViewById(R.id.tv_contact_name);
			holder.buyNumView = (TextView) convertView.findViewById(R.id.tv_buy_num);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.coinsView = (TextView) convertView.findViewById(R.id.tv_coins);
			holder.actualPayView = (TextView) convertView.findViewById(R.id.tv_actualpay);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		TrainLessonOrder trainLessonOrder = orders.get(position);
		// The image is loaded only when the path list exists and its first entry is non-empty;
		// otherwise picView is cleared.
		if (trainLessonOrder.getTrainLesson().getPaths() != null && !trainLessonOrder.getTrainLesson().getPaths().isEmpty()
				&& !TextUtils.isEmpty(trainLessonOrder.getTrainLesson().getPaths().get(0))) {
			ImageLoader.getInstance().displayImage(trainLessonOrder.getTrainLesson().getPaths().get(0), holder.picView);
		} else {
			// Cancelling keeps a pending load for the row's previous order from landing on this
			// reused ImageView.
			ImageLoader.getInstance().cancelDisplayTask(holder.picView);
			holder.picView.setImageDrawable(null);
		}
		holder.payTimeView.setText(trainLessonOrder.getTradeTime());
		// A constant status text, not read from the order.
		holder.statusView.setText("已付款");
		holder.nameView.setText(trainLessonOrder.getTrainLesson().getName());
		holder.orgNameView.setText(trainLessonOrder.getPropertyName());
		// The price passes through FormatUtil.formatDouble; the actual-paid value below is
		// appended unformatted.
		holder.priceView.setText("￥" + FormatUtil.formatDouble(trainLessonOrder.getPropertyPrice()));
		// The verification code follows a fixed label; a null code prints as the text null.
		holder.verifyCodeView.setText("验证码:" + trainLessonOrder.getVerifyCode());
		holder.contactNameView.setText(trainLessonOrder.getContact());
		holder.phoneView.setText(trainLessonOrder.getPhone());
		// Every {count} in the resource string becomes the buy amount, e.g. 2 for an order of two
		// items; the coins line uses the same template scheme.
		holder.numView.setText(context.getResources().getString(R.string.total_num_goods).replace("{count}", String.valueOf(trainLessonOrder.getBuyAmount())));
		holder.coinsView.setText(context.getResources().getString(R.string.coins_deduct_num).replace("{count}", String.valueOf(trainLessonOrder.getCoins())));
		holder.actualPayView.setText("￥" + trainLessonOrder.getActualPaid());
		// The same buy amount again, shown as x2 for two items.
		holder.buyNumView.setText("x" + trainLessonOrder.getBuyAmount());

		return convertView;
	}

	/**
	 * Caches the thirteen views of a row, so lookups happen only when the row is inflated.
	 */
	class OrderViewHolder {
		TextView payTimeView; // 付款时间
		TextView statusView; // 状态
		ImageView picView; // 图片
		TextView nameView; // 名字
		TextView orgNameView; // 项目名称
		TextView priceView; // 价格
		TextView verifyCodeView; // 验证码
		TextView contactNameView; // 联系人名字
		TextView buyNumView; // 购买商品数
		TextView phoneView; // 电话
		TextView numView; // 数量
		TextView coinsView; // 星币
		TextView actualPayView; // 实付
	}

}
