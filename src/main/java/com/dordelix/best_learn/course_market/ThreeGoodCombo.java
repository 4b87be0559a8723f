/*
 * Shows a pull-to-refresh list of combo rows under a fixed title. onCreate injects the views,
 * takes the inner ListView and registers this activity as the refresh listener. initView then sets
 * the title and attaches ComboAdapter. The adapter has no backing data. It always reports four
 * rows, reuses each inflated row through its holder tag, and attaches a click listener to each
 * row. In clickView only the left button has an action; the buy button ids reach the default case.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;

public class ThreeGoodCombo extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.pull_refresh_list)
	private PullToRefreshListView refreshListView;
	private ListView listView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_good_combo);
		ViewUtils.inject(this);
		// The adapter goes on this inner ListView, not on the pull-to-refresh wrapper.
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		initView();
	}

	private void initView() {
		titleView.setText("三好成长套餐");
		ComboAdapter comboAdapter = new ComboAdapter();
		listView.setAdapter(comboAdapter);
	}

	@OnClick({R.id.btn_left, R.id.btn_buy_1, R.id.btn_buy_2, R.id.btn_buy_3})
	public void clickView(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	}
	
	class ComboAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The row count is fixed at four. getItem returns null and getItemId returns 0 for
			// every position.
			return 4;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ComboViewHolder holder;
			// A new row is inflated only when there is no view to recycle. Otherwise the holder is
			// read back from the tag set below.
			if (convertView == null) {
				holder = new ComboViewHolder();
				convertView = LayoutInflater.from(ThreeGoodCombo.this).inflate(R.layout.item_three_good_combo, null);
				holder.comboNameView = (TextView) convertView.findViewById(R.id.tv_combo_name);
				holder.comboDescView = (TextView) convertView.findViewById(R.id.tv_combo_desc);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
				holder.outPriceView = (TextView) convertView.findViewById(R.id.tv_out_price);
				holder.areaNumberView = (TextView) convertView.findViewById(R.id.tv_area_number);
				convertView.setTag(holder);
			} else {
				holder = (ComboViewHolder)convertView.getTag();
			}
			// A fresh listener is created on every call, including for recycled rows, and it is
			// given this adapter.
			convertView.setOnClickListener(new ComboItemClickListener(this));
			return convertView;
		}
		
		class ComboViewHolder{
			TextView comboNameView;
			TextView comboDescView;
			TextView priceView;
			TextView outPriceView;
			TextView areaNumberView;
		}
	}

}
