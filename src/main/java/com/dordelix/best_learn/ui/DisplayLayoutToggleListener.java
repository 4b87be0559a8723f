/*
 * Expands or collapses a class row's lesson list by handing the layout's Boolean tag and the
 * layout itself to the owning activity's toggleLessons.
 */
package com.dordelix.best_learn.ui;

import android.view.View;
import android.widget.LinearLayout;

class DisplayLayoutToggleListener implements View.OnClickListener {
    final DisplayPageActivity1.OrgClassAdapter host;
    private final LinearLayout layout;

    DisplayLayoutToggleListener(DisplayPageActivity1.OrgClassAdapter orgclassadapter, LinearLayout linearlayout) {
        host = orgclassadapter;
        layout = linearlayout;
    }

    @Override
    public void onClick(View view) {
        // The tag must already hold a Boolean; a null tag fails on unboxing and any other type
        // throws ClassCastException.
        boolean flag = ((Boolean) layout.getTag()).booleanValue();
        host.activity.toggleLessons(flag, layout);
    }
}
