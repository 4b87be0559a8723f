/*
 * Shows a history of flower and coin records from the list given at construction, which
 * clearHistory and addHistory change in place before refreshing. Type 1 rows show a flower icon
 * with the income source only; any other type is a coin transfer whose sign picks between payer
 * and payee labels.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.FlowerHistory;

import java.util.List;

public class FlowerHistoryAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * The caller's list itself, shared with whoever passed it in.
	 */
	private List<FlowerHistory> history;
	private LayoutInflater inflater;

	public FlowerHistoryAdapter(Activity activity, List<FlowerHistory> history) {
		this.activity = activity;
		this.history = history;
		inflater = LayoutInflater.from(activity);
	}
	
	public void clearHistory() {
		history.clear();
		notifyDataSetChanged();
	}
	
	public void addHistory(List<FlowerHistory> history) {
		this.history.addAll(history);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return history.size();
	}

	@Override
	public Object getItem(int position) {
		return history.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlowerViewHolder holder;
		if (convertView == null) {
			holder = new FlowerViewHolder();
			convertView = inflater.inflate(R.layout.item_bill_datails, null);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
			holder.incomeView = (TextView) convertView.findViewById(R.id.tv_income);
			holder.reasonView = (TextView) convertView.findViewById(R.id.tv_reason);
			holder.typeIconView = (ImageView) convertView.findViewById(R.id.imv_type);
			holder.dividerView = (View) convertView.findViewById(R.id.line1);
			convertView.setTag(holder);
		} else {
			holder = (FlowerViewHolder) convertView.getTag();
		}
		FlowerHistory flower = history.get(position);
		// Only the value 1 selects the flower layout; every other type, including 0 or negative
		// values, falls to the coin branch.
		if (flower.getType() == 1) {
			holder.typeView.setText("红花");
			// Reason and divider are hidden here and shown again in the coin branch, since a
			// recycled row may come from the other type.
			holder.reasonView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
			holder.typeIconView.setImageResource(R.drawable.icon_flower_default);
			holder.moneyView.setText("+" + flower.getAmount());
			holder.incomeView.setText("收入来源：" + flower.getDescription());
		} else {
			holder.typeView.setText("星币");
			holder.reasonView.setVisibility(View.VISIBLE);
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.typeIconView.setImageResource(R.drawable.icon_money_default);
			// Zero counts as income: an amount of 0 shows as +0 with a payer label.
			if (flower.getAmount() >= 0) {
				holder.moneyView.setText("+" + flower.getAmount());
				holder.incomeView.setText("付款人：" + flower.getPetname());
				holder.reasonView.setText("转账理由：" + flower.getDescription());
			} else {
				// A negative amount already carries its minus sign, so -5 prints as -5 with a
				// payee label.
				holder.moneyView.setText(flower.getAmount() + "");
				holder.incomeView.setText("收款人：" + flower.getPetname());
				holder.reasonView.setText("转账理由：" + flower.getDescription());
			}
		}
		return convertView;
	}

	/**
	 * Holds the six child views found once per inflated row.
	 */
	private static class FlowerViewHolder {
		private TextView typeView;
		private TextView moneyView;
		private TextView incomeView;
		private TextView reasonView;
		private ImageView typeIconView;
		private View dividerView;
	}

}
