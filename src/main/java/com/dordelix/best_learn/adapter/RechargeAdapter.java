/*
 * Adapter that shows recharge options as tiles with an amount and the coins credited, framing the
 * selected tile. A paid value of -1 marks a tile with a fixed label and no credit line. The
 * selected index starts at -1, so no tile is framed until setSelectedPosition is called, and the
 * caller must refresh the views afterwards.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.RechargeRecord;

import java.util.List;

public class RechargeAdapter extends BaseAdapter {

	private List<RechargeRecord> records;
	private Activity activity;
	private LayoutInflater inflater;

	public RechargeAdapter(Activity activity, List<RechargeRecord> records) {
		this.activity = activity;
		this.records = records;
		this.inflater = LayoutInflater.from(activity);
	}

	/**
	 * -1 matches no row index, so at first every tile uses the unselected style.
	 */
	int selectedPosition = -1; 

    /**
     * Only records the index; tiles restyle on the next getView, so call notifyDataSetChanged
     * after this.
     */
    public void setSelectedPosition(int position) {  
    	selectedPosition = position;  
    }
	
	@Override
	public int getCount() {
		return (records != null) ? records.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return records.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		RechargeViewHolder holder;
		
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_chongzhi_gride, null);
			holder = new RechargeViewHolder();
			holder.money = (TextView)convertView.findViewById(R.id.tv_money);
			holder.icon = (TextView)convertView.findViewById(R.id.tv_icon);
			holder.container = (LinearLayout)convertView.findViewById(R.id.ll_view);
			convertView.setTag(holder);
			
		}else{
			holder = (RechargeViewHolder)convertView.getTag();
		}
		
		// -1 hides the credit line and shows the fixed label; any other value shows both, e.g.
		// paid 50 with coins 500 gives "50元" and "到账：500星币", and visibility is set both ways
		// because views are recycled.
		if(records.get(position).getPaid()==-1){
			holder.icon.setVisibility(View.GONE);
			holder.money.setText("其他金额");
		}else{
			holder.icon.setVisibility(View.VISIBLE);
			holder.money.setText(records.get(position).getPaid()+"元");
			holder.icon.setText("到账："+records.get(position).getCoins()+"星币");
		}
		
		// Both branches set the background and both text colors, so a recycled tile never keeps
		// another tile's selection style.
		if (selectedPosition == position) {
			holder.container.setBackgroundResource(R.drawable.shape_white_corner5_blue_bg);
			holder.money.setTextColor(Color.parseColor("#66ccff"));
			holder.icon.setTextColor(Color.parseColor("#8ddbfe"));
		} else {
			holder.container.setBackgroundResource(R.drawable.shape_white_corner5_gray_bg);
			holder.money.setTextColor(Color.parseColor("#666666"));
			holder.icon.setTextColor(Color.parseColor("#999999"));
		}

		return convertView;
	}
	
	
	class RechargeViewHolder{
		TextView money;
		TextView icon;
		LinearLayout container;
	}

}
