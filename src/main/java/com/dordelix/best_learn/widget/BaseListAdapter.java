package com.dordelix.best_learn.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one row layout: rows come from ViewHolder.get and are filled by convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	public Context context;
	private final int layoutId;
	protected List<T> list;

	public BaseListAdapter(Context context, int layoutId, List<T> list) {
		this.context = context;
		this.layoutId = layoutId;
		this.list = list;
	}

	/**
	 * Appends the rows in place to the list given to the constructor.
	 */
	public void addData(List<T> data) {
		list.addAll(data);
		notifyDataSetChanged();
	}

	public void clearData() {
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * Shows data in place of the present rows.
	 */
	public void setData(List<T> data) {
		list = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
		convert(position, holder, getItem(position));
		return holder.getConvertView();
	}

	public abstract void convert(int position, ViewHolder holder, T item);
}
