/*
 * Filter picker for one image. setImagePath loads and shows the bitmap, builds eight filter items
 * with thumbnail previews, and highlights the selected one. Tapping a thumbnail's cover stores its
 * index, updates the highlight, and shows the original bitmap with that filter applied.
 * currentBitmap holds the result handed out by getCurrentBitmap, and rotateRight replaces it with
 * the bitmap returned by the view's rotate call.
 */
package com.dordelix.best_learn.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.util.BitmapUtils2;

import java.util.ArrayList;
import java.util.List;

public class ImageFilterPanel extends BaseImageFactory {

	public ImageFilterPanel(Activity activity, View view) {
		super(activity, view);
	}

	@Override
	public void initViews() {
		imageView = (RotateImageView) findViewById(R.id.imagefactory_fliter_riv_image);
	}

	@Override
	public void initEvents() {

	}

	/**
	 * 图片向右旋转90度
	 */
	public void rotateRight() {
		currentBitmap = imageView.rotate(RotateImageView.Direction.RIGHT, 90);
	}

	/**
	 * 获取当前处理好的bitmap
	 */
	public Bitmap getCurrentBitmap() {
		return currentBitmap;
	}

	/**
	 * 设置图片
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
		originalBitmap = BitmapUtils2.loadBitmap(this.imagePath);
		// If loading fails, nothing else is set up, so filterItems and filterViews stay null.
		if (originalBitmap != null) {
			currentBitmap = originalBitmap;
			imageView.setImageBitmap(originalBitmap);

			// Order matters: the items must exist before the view loop reads them, and the views
			// must exist before updateSelection walks them.
			initFilterItems();
			initFilterViews();
			updateSelection();
		}
	}

	private void initFilterItems() {
		filterItems = new ArrayList<FilterItem>();
		FilterItem item1 = new FilterItem(FilterType.默认, "默认");
		FilterItem item2 = new FilterItem(FilterType.LOMO, "LOMO");
		FilterItem item3 = new FilterItem(FilterType.纯真, "纯真");
		FilterItem item4 = new FilterItem(FilterType.重彩, "重彩");
		FilterItem item5 = new FilterItem(FilterType.维也纳, "维也纳");
		FilterItem item6 = new FilterItem(FilterType.淡雅, "淡雅");
		FilterItem item7 = new FilterItem(FilterType.酷, "酷");
		FilterItem item8 = new FilterItem(FilterType.浓厚, "浓厚");

		filterItems.add(item1);
		filterItems.add(item2);
		filterItems.add(item3);
		filterItems.add(item4);
		filterItems.add(item5);
		filterItems.add(item6);
		filterItems.add(item7);
		filterItems.add(item8);
	}

	private void initFilterViews() {
		// Eight slots match the eight items one to one. The loop indexes filterViews up to
		// filterItems.size(), so both must keep the same length.
		filterViews = new View[8];
		filterViews[0] = findViewById(R.id.imagefactory_fliter_item_1);
		filterViews[1] = findViewById(R.id.imagefactory_fliter_item_2);
		filterViews[2] = findViewById(R.id.imagefactory_fliter_item_3);
		filterViews[3] = findViewById(R.id.imagefactory_fliter_item_4);
		filterViews[4] = findViewById(R.id.imagefactory_fliter_item_5);
		filterViews[5] = findViewById(R.id.imagefactory_fliter_item_6);
		filterViews[6] = findViewById(R.id.imagefactory_fliter_item_7);
		filterViews[7] = findViewById(R.id.imagefactory_fliter_item_8);
		for (int i = 0; i < filterItems.size(); i++) {
			View cover = filterViews[i].findViewById(R.id.filter_item_cover);
			// FilterItemClickListener reads this Integer tag back to set selectedIndex.
			cover.setTag(i);
			cover.setOnClickListener(new FilterItemClickListener(this));
			ImageView image = (ImageView) filterViews[i].findViewById(R.id.filter_item_image);
			TextView text = (TextView) filterViews[i].findViewById(R.id.filter_item_text);
			// Each thumbnail is the original bitmap run through that item's filter, so all eight
			// previews are computed on load.
			image.setImageBitmap(BitmapUtils2.applyFilter(filterItems.get(i).type, originalBitmap));
			text.setText(filterItems.get(i).label);
		}
	}

	final void updateSelection() {
		for (int i = 0; i < filterItems.size(); i++) {
			View cover = filterViews[i].findViewById(R.id.filter_item_cover);
			// Only the cover at selectedIndex is selected; with the default of 0, that is the
			// first item.
			if (selectedIndex == i) {
				cover.setSelected(true);
			} else {
				cover.setSelected(false);
			}
		}
	}

	final void applyFilter() {
		// Always starts from originalBitmap, not from currentBitmap, so each filter replaces the
		// previous one instead of stacking on it.
		currentBitmap = BitmapUtils2.applyFilter(filterItems.get(selectedIndex).type,
				originalBitmap);
		imageView.setImageBitmap(currentBitmap);
	}

	public enum FilterType {
		默认, LOMO, 纯真, 重彩, 维也纳, 淡雅, 酷, 浓厚
	}

	public class FilterItem {
		public FilterType type;
		public String label;

		public FilterItem(FilterType type, String label) {
			this.type = type;
			this.label = label;
		}
	}

	private List<FilterItem> filterItems;
	private View[] filterViews;
	private RotateImageView imageView;
	private Bitmap originalBitmap; // 原图bitmap
	private Bitmap currentBitmap; // 当前编辑的bitmap
	private String imagePath;
	/**
	 * Index into filterItems and filterViews. FilterItemClickListener writes it, and setImagePath
	 * does not reset it.
	 */
	int selectedIndex = 0;

}
