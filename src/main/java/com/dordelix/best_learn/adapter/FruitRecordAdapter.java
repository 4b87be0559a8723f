/*
 * Lists fruit records as a title and a value line, where the record's type code picks between its
 * heart count and its flower count and the suffix string added after it.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.MyFruitVO;
import com.dordelix.best_learn.util.CategoryType;

import java.util.ArrayList;
import java.util.List;

public class FruitRecordAdapter extends BaseAdapter {
	
	Activity activity;
	/**
	 * Owned by this adapter, started empty and filled only through addRecord.
	 */
	List<MyFruitVO> records=new ArrayList<MyFruitVO>();
	
	public FruitRecordAdapter(Activity activity){
		super();
		this.activity=activity;
	}
	
	/**
	 * Neither addRecord nor clearRecords calls notifyDataSetChanged, so the caller must refresh
	 * after changing the records.
	 */
	public void addRecord(MyFruitVO record){
		this.records.add(record);
	}
	
	public void clearRecords(){
		this.records.clear();
	}
	
	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyFruitVO item=records.get(position);
		FruitViewHolder holder;
		if (null == convertView) {
			// Inflated from the activity's own LayoutInflater each time a new row is needed.
			convertView = activity.getLayoutInflater().inflate(R.layout.adpter_wdzg_item, null);
			holder = new FruitViewHolder();
			holder.keyView=(TextView) convertView.findViewById(R.id.item_key);
			holder.valueView=(TextView) convertView.findViewById(R.id.item_val);
			convertView.setTag(holder);
		} else {
			holder = (FruitViewHolder) convertView.getTag();
		}
		
		holder.keyView.setText(item.getTitle());
		// GEYN and TIMU both show getHeart, each with its own suffix resource; any other code
		// shows getFlowers. E.g. a GEYN record with 4 hearts reads 4 followed by the str_star
		// text.
		if(item.getType()==CategoryType.GEYN.getCode()){
			holder.valueView.setText(new StringBuilder().append(item.getHeart()).append(activity.getResources().getString(R.string.str_star)).toString());
		}else if(item.getType()==CategoryType.TIMU.getCode()){
			holder.valueView.setText(new StringBuilder().append(item.getHeart()).append(activity.getResources().getString(R.string.tip_spirit_av_question_post)).toString());
		}else{
			holder.valueView.setText(new StringBuilder().append(item.getFlowers()).append(activity.getResources().getString(R.string.tip_spirit_av_error_total_flowsers_post)).toString());
		}
		
		return convertView;
	}
	
	private class FruitViewHolder {
		TextView keyView;
		TextView valueView;
	}

}
