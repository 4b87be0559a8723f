/*
 * Opens the studying-selection screen for one package when its row element is clicked, and uses
 * the adapter only for its context.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.util.NavigationUtils;

/** Opens combo detail. */
class SecretPackageThinkingClickListener implements View.OnClickListener {
    final ThreeGoodSecretPackageActivity.ComboAdapter holder;
    private final CoursePackage coursePackage;

    SecretPackageThinkingClickListener(ThreeGoodSecretPackageActivity.ComboAdapter adapter, CoursePackage pkg) {
        holder = adapter;
        coursePackage = pkg;
    }

    @Override
    public void onClick(View view) {
        // The package bound at construction is the one opened, so each row needs its own listener
        // instance.
        NavigationUtils.openStudyingSelection(holder.getContext(), coursePackage);
    }
}
