/*
 * Shows named items, each with a picture that comes either from a bundled drawable resource or
 * from the image path loaded through xUtils BitmapUtils.
 */
package com.dordelix.best_learn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.YiLeYuanModel;

import java.util.ArrayList;
import java.util.List;

public class YiLeYuanAdapter extends BaseAdapter {
	Context context;
	/**
	 * Starts empty; setItems swaps in the caller's list without calling notifyDataSetChanged, so
	 * the caller must refresh.
	 */
	List<YiLeYuanModel> items = new ArrayList<YiLeYuanModel>();
	
	BitmapUtils bitmapUtils;

	public YiLeYuanAdapter(Context context){
		this.context=context;
		// One BitmapUtils for this adapter, shared by every row.
		bitmapUtils = new BitmapUtils(context);
	}
	
	public void setItems(List<YiLeYuanModel> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YiLeYuanViewHolder holder;
		if (null == convertView) {
			convertView =  LayoutInflater.from(context).inflate(R.layout.adapter_yileyuan_item, null);
			holder = new YiLeYuanViewHolder();
			holder.itemImage = (ImageView) convertView.findViewById(R.id.ItemImage);
			holder.itemText = (TextView) convertView.findViewById(R.id.ItemText);
			convertView.setTag(holder);
		} else {
			holder = (YiLeYuanViewHolder) convertView.getTag();
		}
		// Logs each bound position and its image path at error level.
		Log.e("-->", position+"--->"+items.get(position).getImg());
		
		// A non-zero resource id wins and is set as the view's background; only a zero id falls
		// back to loading getImg into the view.
		if(items.get(position).getImgRes()!=0){
			holder.itemImage.setBackgroundResource(items.get(position).getImgRes());
		}else{
			bitmapUtils.display(holder.itemImage, items.get(position).getImg());
		}
		
		holder.itemText.setText(items.get(position).getName());
		return convertView;
	}

	class YiLeYuanViewHolder {
		ImageView itemImage;
		TextView itemText;
	}

}
