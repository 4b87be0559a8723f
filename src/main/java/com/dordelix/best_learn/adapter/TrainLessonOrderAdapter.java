/*
 * Shows paid lesson orders, one row each with picture, pay time, lesson and property name, prices,
 * contact details, quantity, coins and remark. Rows reuse views through OrderViewHolder. Each bind
 * attaches a click listener to the comment view that opens the evaluation screen through this
 * adapter's activity. appendOrders adds to the caller's list in place and refreshes.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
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

/**
 * 
 * 类名称:TrainLessonOrderAdapter 功能描述:机构学堂
 *
 */
public class TrainLessonOrderAdapter extends BaseAdapter {

	/**
	 * OrderEvaluateClickListener reads this to start the evaluation screen.
	 */
	Activity activity;
	List<TrainLessonOrder> orders;
	LayoutInflater inflater;
	
	public TrainLessonOrderAdapter(Activity activity, List<TrainLessonOrder> orders) {
		this.activity = activity;
		this.orders = orders;
		inflater = LayoutInflater.from(this.activity);
	}

	public void appendOrders(List<TrainLessonOrder> appendOrders) {
		// Changes the caller's own list, not a copy.
		this.orders.addAll(appendOrders);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty list gives 0, the same value size would return.
		if (!orders.isEmpty()) {
			return orders.size();
		}

		return 0;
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
		// Row views are looked up once and kept in the tag; recycled rows read them back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_study_slab, null);
			holder = new OrderViewHolder();
			holder.payTime = (TextView) convertView.findViewById(R.id.tv_pay_time);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.picture = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.lessonName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.orgName = (TextView) convertView.findViewById(R.id.tv_org_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.commentView = (TextView) convertView.findViewById(R.id.tv_pinglun);
			holder.contactName = (TextView) convertView.findViewById(R.id.tv_contact_name);
			holder.buyNum = (TextView) convertView.findViewById(R.id.tv_buy_num);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.coins = (TextView) convertView.findViewById(R.id.tv_coins);
			holder.actualPay = (TextView) convertView.findViewById(R.id.tv_actualpay);
			holder.address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.remark = (TextView) convertView.findViewById(R.id.tv_beizhu);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		
		TrainLessonOrder order = orders.get(position);
		// Only the first picture path is shown, and only when the path list exists and that entry
		// is non-empty; otherwise the picture is cleared.
		if (order.getTrainLesson().getPaths() != null && !order.getTrainLesson().getPaths().isEmpty() && !TextUtils.isEmpty(order.getTrainLesson().getPaths().get(0))) {
			ImageLoader.getInstance().displayImage(order.getTrainLesson().getPaths().get(0), holder.picture);
		} else {
			// Stops any pending load, so a recycled row does not later receive the previous
			// order's image.
			ImageLoader.getInstance().cancelDisplayTask(holder.picture);
			holder.picture.setImageDrawable(null);
		}
		holder.payTime.setText(order.getTradeTime());
		// Every order shows the same paid status text, whatever its data.
		holder.status.setText("已付款");
		holder.lessonName.setText(order.getTrainLesson().getName());
		holder.orgName.setText(order.getPropertyName());
		// The price goes through FormatUtil.formatDouble before the currency sign is added.
		holder.price.setText("￥" + String.valueOf(FormatUtil.formatDouble(order.getPropertyPrice())));
		holder.contactName.setText(order.getContact());
		holder.phone.setText(order.getPhone());
		// The resource's "{count}" placeholder is replaced by the buy amount, so an amount of 3
		// puts "3" in its place.
		holder.num.setText(activity.getResources().getString(R.string.total_num_goods).replace("{count}", String.valueOf(order.getBuyAmount())));
		holder.coins.setText(activity.getResources().getString(R.string.coins_deduct_num).replace("{count}", String.valueOf(order.getCoins())));
		// The actual paid amount is added as is, without the formatting applied to the price.
		holder.actualPay.setText("￥" + order.getActualPaid());
		holder.buyNum.setText("x" + order.getBuyAmount());
		holder.address.setText(order.getContactAddress());
		holder.remark.setText(order.getExtra());
		// A fresh listener on each bind ties the click to this row's current order, even on
		// recycled views.
		holder.commentView.setOnClickListener(new OrderEvaluateClickListener(this, order));
		return convertView;
	}

	/**
	 * Caches one row's views, keeping findViewById to the first inflation.
	 */
	class OrderViewHolder {
		TextView payTime; // 支付时间
		TextView status; // 是否支付
		ImageView picture; // 图片
		TextView lessonName; // 套餐名称
		TextView orgName;
		TextView price; // 价格
		TextView commentView; // 评论
		TextView contactName; // 联系人
		TextView phone; // 手机号码
		TextView num;
		TextView coins; // 学币抵扣
		TextView actualPay; // 实际支付费用
		TextView buyNum; // 购买数量
		TextView address; // 联系地址
		TextView remark; // 备注信息
	}
}
