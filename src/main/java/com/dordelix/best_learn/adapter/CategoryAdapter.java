/*
 * Adapter that renders product categories as rows with a name and a logo loaded by Universal Image
 * Loader, highlighting one selected row. The selected index starts at 0 and is changed through
 * setSelectedPosition. The highlight only appears on the next getView pass, which the caller must
 * trigger. Rows reuse views through a holder kept in the view tag.
 */
package com.dordelix.best_learn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.ProductCategory;

import java.util.List;

/**
 * 类别
 */
public class CategoryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ProductCategory> categories;
	private Activity activity;
	/**
	 * Index of the highlighted row; until it is changed, the first row is the highlighted one.
	 */
	private int selectedPosition = 0;// 选中的Item下标值

	public CategoryAdapter(Activity activity, List<ProductCategory> categories) {
		this.activity = activity;
		this.categories = categories;
		inflater = LayoutInflater.from(activity);
	}

	public void clear() {
		categories.clear();
		notifyDataSetChanged();
	}

	/**
	 * Only stores the index; call notifyDataSetChanged afterwards so visible rows redraw with the
	 * new highlight.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;

		if (convertView == null) {
			holder = new CategoryViewHolder();

			// Inflated with a null parent, so the layout's root layout parameters are not resolved
			// against the list.
			convertView = inflater.inflate(R.layout.category_tv, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv);
			holder.logo = (ImageView) convertView.findViewById(R.id.imv_logo);
			holder.bottom = (ImageView) convertView
					.findViewById(R.id.imv_bottom);

			// The holder saved in the tag lets a recycled view skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		holder.name.setText(categories.get(position).getCategoryName());
		ImageLoader.getInstance().displayImage(
				categories.get(position).getPicture(), holder.logo);
		// Both branches set marker visibility and text color because a recycled view keeps its
		// previous row's state; e.g. with selectedPosition 2, row 2 shows the marker and highlight
		// color, and every other row hides the marker with INVISIBLE, so its space stays reserved.
		if (selectedPosition == position) {
			holder.bottom.setVisibility(View.VISIBLE);
			holder.name.setTextColor(activity.getResources().getColor(
					R.color.color_33ccff));
		} else {
			holder.bottom.setVisibility(View.INVISIBLE);
			holder.name.setTextColor(activity.getResources().getColor(
					R.color.color_9));
		}

		return convertView;
	}

	private static class CategoryViewHolder {
		private TextView name;
		private ImageView logo;
		private ImageView bottom;
	}

}
