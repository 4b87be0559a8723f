/*
 * Reusable list-row holder. get either inflates a new row and tags it with a fresh holder, or
 * returns the holder already tagged on a recycled row. Child views are looked up once by id and
 * cached, and the chainable setters fill text, colors, images and visibility through that cache.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewHolder
{

	private final SparseArray<View> views;

	private View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position)
	{
		this.views = new SparseArray<View>();
		// Passing the parent with attachToRoot false keeps the layout's own layout params without
		// adding the row to the parent.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		convertView.setTag(this);
	}

	/**
	 * 获取ViewHolder对象
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position)
	{

		if (convertView == null)
		{
			return new ViewHolder(context, parent, layoutId, position);
		}

		// A recycled view must have been created by this class, or the tag cast fails.
		return (ViewHolder) convertView.getTag();
	}

	/**
	 * 通过控件的Id获取对于的控件，如果没有则加入views
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId)
	{
		View view = views.get(viewId);
		if (view == null)
		{
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked: asking for the wrong view type fails with ClassCastException
		// where the result is assigned.
		return (T) view;
	}

	/**
	 * 为TextView设置字符串
	 */
	public ViewHolder setText3(int viewId, String text)
	{
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * Same as setText3.
	 */
	public ViewHolder setText(int viewId, String text)
	{
		return setText3(viewId, text);
	}

	public View getConvertView()
	{
		return convertView;
	}

	public ViewHolder setImageUrl(int imageViewId, String url)
	{
		ImageView iv = getView(imageViewId);
		// ImageLoader must be configured before this is called.
		ImageLoader.getInstance().displayImage(url, iv);
		return this;
	}

	public ViewHolder setTextColor2(int viewId, int color)
	{
		TextView view = getView(viewId);
		view.setTextColor(color);
		return this;
	}

	public ViewHolder setVisible(int viewId)
	{
		View view = getView(viewId);
		view.setVisibility(View.VISIBLE);
		return this;
	}

	public ViewHolder setInvisible(int viewId)
	{
		View view = getView(viewId);
		view.setVisibility(View.INVISIBLE);
		return this;
	}
}
