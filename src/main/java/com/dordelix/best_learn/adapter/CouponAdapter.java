/*
 * Lists coupons by description, each with a checkbox, and marks at most one row as selected. The
 * selection is only an index kept in selectedPosition and read again on each getView.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.Coupon;

import java.util.List;

public class CouponAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * The caller's list itself, not a copy.
	 */
	private List<Coupon> coupons;
	private LayoutInflater inflater;
	/**
	 * -1 means no row is checked, since no position equals it.
	 */
	int selectedPosition = -1;

	public CouponAdapter(Activity activity, List<Coupon> coupons) {
		this.activity = activity;
		this.coupons = coupons;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Does not call notifyDataSetChanged, so the checkboxes change only when the caller refreshes
	 * the list.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		if (convertView == null) {
			holder = new CouponViewHolder();
			convertView = inflater.inflate(R.layout.item_org_list, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_dis_title);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.ck_box);
			convertView.setTag(holder);
		}
		else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		holder.titleView.setText(coupons.get(position).getDescription());
		// Both branches set the state because a recycled row keeps the checked state of the coupon
		// it showed before.
		if (selectedPosition == position) {
			holder.checkBox.setChecked(true);
		}
		else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}
	
	private static class CouponViewHolder {
		TextView titleView;
		CheckBox checkBox;
	}

}
