/*
 * Adapter that shows each city's name in a single text row, reusing inflated views through a
 * holder kept in the view tag.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CityInfo;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private List<CityInfo> cities;
	private Activity activity;
	private LayoutInflater inflater;
	
	int selectedPosition = -1;  
    
	public CityAdapter(Activity activity, List<CityInfo> cities) {
		this.activity = activity;
		this.cities = cities;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getItem and getView are only reached with a non-null
		// list while getCount is positive.
		return (cities != null) ? cities.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return cities.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		CityViewHolder holder;
		
		if(convertView==null){
			// Inflated without a parent; the holder is created once per new view and then
			// recovered from the tag.
			convertView = inflater.inflate(R.layout.item_city_select, null);
			holder = new CityViewHolder();
			holder.name = (TextView)convertView.findViewById(R.id.tv_city);
			convertView.setTag(holder);
			
		}else{
			holder = (CityViewHolder)convertView.getTag();
		}
		
		// Set on every call, because a recycled view still shows the name of the row it last
		// displayed.
		holder.name.setText(cities.get(position).getCityName()); 

		return convertView;
	}
	
	
	class CityViewHolder{
		TextView name;
	}

}
