/*
 * A vertical, centered tab that inflates an icon-and-label layout and shows a NavTabItem in either
 * its normal or its selected look. bind must run first: it stores the item and applies the normal
 * icon, the title and the normal color. select and deselect only swap the icon and color, and they
 * do nothing until an item is bound.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelix.best_learn.R;

public class TabView extends LinearLayout {

	private ImageView icon;
	private TextView label;
	private NavTabItem item;

	public TabView(Context context) {
		super(context);
		init(context);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.tab_view, this, true);
		icon = (ImageView) this.findViewById(R.id.tab_image);
		label = (TextView) this.findViewById(R.id.tab_lable);
	}

	public void bind(NavTabItem item) {
		this.item = item;
		icon.setImageResource(item.normalIcon);
		label.setText(item.titleResId);
		// getColor takes a color resource id, so normalColor and selectedColor hold resource ids,
		// not ARGB values.
		label.setTextColor(getResources().getColor(item.normalColor));
	}

	public void select() {
		if (item != null) {
			icon.setImageResource(item.selectedIcon);
			label.setTextColor(getResources().getColor(item.selectedColor));
		}
	}

	public void deselect() {
		if (item != null) {
			icon.setImageResource(item.normalIcon);
			label.setTextColor(getResources().getColor(item.normalColor));
		}
	}
}
