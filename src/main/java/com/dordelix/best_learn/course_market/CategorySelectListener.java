/*
 * Records the tapped category in the activity, its name in tagsText and its id in categoryId, and
 * keeps the dialog open; CategoryConfirmListener later displays the stored name.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

import com.dordelix.best_learn.pojo.ProductCategory;

import java.util.List;

class CategorySelectListener implements DialogInterface.OnClickListener {

	final PublishThreeGoodHeadActivity activity;
    /**
     * Raw list whose elements are cast to ProductCategory on each click; any other element type
     * throws ClassCastException.
     */
    private final List categories;

	 CategorySelectListener(PublishThreeGoodHeadActivity context,List categories) {
		 activity = context;
		 this.categories=categories;
	 }

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		activity.tagsText = ((ProductCategory) this.categories.get(which)).getCategoryName();
		activity.categoryId = ((ProductCategory) this.categories.get(which)).getId();
		
	}

}
