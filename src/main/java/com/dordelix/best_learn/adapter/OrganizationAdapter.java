/*
 * Lists organizations by site name, each row with a checkbox. Single selection is held as an index
 * in selectedPosition. setSelectedPosition only stores the index, so the caller must call
 * notifyDataSetChanged to redraw the checkboxes. clear and appendItems change the caller's list in
 * place and refresh.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.OrganizationJoin;

import java.util.List;

/**
 * 类名称：OrganizationAdapter 
 * 功能描述：机构列表适配器
 *
 */
public class OrganizationAdapter extends BaseAdapter {

	private Activity activity; // 本身
	private List<OrganizationJoin> items; // 数据
	private LayoutInflater inflater; // xml转换
	private Handler handler=new Handler();
	
    //被选中item的索引
     int selectedPosition = -1;
	
	/**
	 * Nothing is selected at first, because the selected index starts at -1, which matches no row.
	 */
	public OrganizationAdapter(Activity activity, List<OrganizationJoin> items){
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
	}
	
	 //标记哪个item被选中
    public void setSelectedPosition(int position){
             // Only stores the index and does not refresh the list.
             selectedPosition = position;
        }
	public void clear(){
		// Empties the caller's own list; the selection index is left unchanged.
		this.items.clear();
		notifyDataSetChanged();
	}
	
	public void appendItems(List<OrganizationJoin> items){
		this.items.addAll(items);
		notifyDataSetChanged();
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
	public View getView(int position, View convertview, ViewGroup parent) {
		OrganizationViewHolder holder;
		// Row views are looked up once and kept in the tag for recycled rows.
		if(convertview==null){
			holder = new OrganizationViewHolder();
			convertview = inflater.inflate(R.layout.item_org_list, null);
			holder.title = (TextView) convertview.findViewById(R.id.tv_dis_title);
			holder.checkBox=(CheckBox)convertview.findViewById(R.id.ck_box);
			convertview.setTag(holder);
		}else{
			holder = (OrganizationViewHolder) convertview.getTag();
		}
		//显示传递过来的站点名字
		holder.title.setText(items.get(position).getWebsiteName());
		
		//切换显示
		if(selectedPosition==position){
			// Both branches set the checkbox, so a recycled row never keeps the previous row's
			// check state.
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		
		return convertview;
	}
	
	private static class OrganizationViewHolder{
		TextView title; // 标题
		CheckBox checkBox;//选中标志
	}
}
