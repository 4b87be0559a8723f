/*
 * Opens the course detail for the lesson in one package row from the holder's context, passing the
 * lesson id and its common lesson id.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.PackageJoin;
import com.dordelix.best_learn.util.NavigationUtils;

class PackageLessonClickListener implements View.OnClickListener {
	final StrengthenClassActivity.PackageViewHolder holder;
	
	PackageLessonClickListener(StrengthenClassActivity.PackageViewHolder holder, PackageJoin join) {
		this.holder = holder;
		this.packageJoin = join;
	}

	private final PackageJoin packageJoin;

	@Override
	public void onClick(View view) {
		NavigationUtils.openCourseOrgDetailForLesson(
				holder.context,
				packageJoin.getTrainLesson().getId(),
				packageJoin.getTrainLesson().getCommonLessonId(),
				true, true);
	}

}
