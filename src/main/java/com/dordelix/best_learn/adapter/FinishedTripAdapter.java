/*
 * Lists finished training-lesson orders, each row showing the lesson picture, name, price,
 * contact, amounts and a comment button. The order list passed in is kept by reference, so
 * addOrders and clearOrders change the caller's list and then refresh. Each bind fills a recycled
 * row through FinishedOrderViewHolder and attaches a TripEvaluateClickListener for the current
 * order, which starts the evaluation screen for a result.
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

public class FinishedTripAdapter extends BaseAdapter {
	Activity activity;
	/**
	 * Stored as given; getCount treats null as empty, but adding, clearing and getItem all need a
	 * non-null list.
	 */
	List<TrainLessonOrder> orders;
	LayoutInflater inflater;

	public FinishedTripAdapter(Activity activity, List<TrainLessonOrder> orders) {
		this.activity = activity;
		this.orders = orders;
		inflater = LayoutInflater.from(activity);
	}

	public void addOrders(List<TrainLessonOrder> orders) {
		// Appends after the existing rows, so earlier orders stay and the caller's list grows as
		// well.
		this.orders.addAll(orders);
		notifyDataSetChanged();
	}

	public void clearOrders() {
		this.orders.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders != null ? orders.size() : 0;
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
		FinishedOrderViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_my_family_trip_finish, null);
			holder = new FinishedOrderViewHolder();
			holder.payTimeView = (TextView) convertView.findViewById(R.id.tv_pay_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.orgNameView = (TextView) convertView.findViewById(R.id.tv_org_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.contactNameView = (TextView) convertView.findViewById(R.id.tv_contact_name);
			holder.buyNumView = (TextView) convertView.findViewById(R.id.tv_buy_num);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.coinsView = (TextView) convertView.findViewById(R.id.tv_coins);
			holder.actualPayView = (TextView) convertView.findViewById(R.id.tv_actualpay);
			convertView.setTag(holder);
		} else {
			holder = (FinishedOrderViewHolder) convertView.getTag();
		}
		TrainLessonOrder trainLessonOrder = orders.get(position);
		// The image is loaded only when the path list exists and its first entry is non-empty;
		// otherwise picView is cleared.
		if (trainLessonOrder.getTrainLesson().getPaths() != null && !trainLessonOrder.getTrainLesson().getPaths().isEmpty()
				&& !TextUtils.isEmpty(trainLessonOrder.getTrainLesson().getPaths().get(0))) {
			ImageLoader.getInstance().displayImage(trainLessonOrder.getTrainLesson().getPaths().get(0), holder.picView);
		} else {
			// Cancelling matters for recycled rows: a load still running for the previous order
			// would otherwise put its picture on this one.
			ImageLoader.getInstance().cancelDisplayTask(holder.picView);
			holder.picView.setImageDrawable(null);
		}
		holder.payTimeView.setText(trainLessonOrder.getTradeTime());
		// The status text is a constant and is not read from the order.
		holder.statusView.setText("已付款");
		holder.nameView.setText(trainLessonOrder.getTrainLesson().getName());
		holder.orgNameView.setText(trainLessonOrder.getPropertyName());
		// The price goes through FormatUtil.formatDouble, while the actual-paid value below is
		// appended as is.
		holder.priceView.setText("￥" + FormatUtil.formatDouble(trainLessonOrder.getPropertyPrice()));
		holder.contactNameView.setText(trainLessonOrder.getContact());
		holder.phoneView.setText(trainLessonOrder.getPhone());
		// Every {count} in the resource string is replaced with the buy amount, e.g. an amount of
		// 3 turns each {count} into 3; the coins line uses the same scheme.
		holder.numView.setText(activity.getResources().getString(R.string.total_num_goods).replace("{count}", String.valueOf(trainLessonOrder.getBuyAmount())));
		holder.coinsView.setText(activity.getResources().getString(R.string.coins_deduct_num).replace("{count}", String.valueOf(trainLessonOrder.getCoins())));
		holder.actualPayView.setText("￥" + trainLessonOrder.getActualPaid());
		// The buy amount appears a second time here with an x prefix, e.g. x3.
		holder.buyNumView.setText("x" + trainLessonOrder.getBuyAmount());
		
		// 点评
		holder.commentView.setOnClickListener(new TripEvaluateClickListener(this, trainLessonOrder));

		return convertView;
	}

	/**
	 * Caches the row's views so findViewById runs only when a row is first inflated.
	 */
	class FinishedOrderViewHolder {
		TextView payTimeView; // 付款时间
		TextView statusView; // 状态
		ImageView picView; // 图片
		TextView nameView; // 名字
		TextView orgNameView; // 项目名称
		TextView priceView; // 价格
		TextView commentView; // 点评
		TextView contactNameView; // 联系人名字
		TextView buyNumView; // 购买商品数
		TextView phoneView; // 电话
		TextView numView; // 数量
		TextView coinsView; // 星币
		TextView actualPayView; // 实付
	}

}
