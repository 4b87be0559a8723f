/*
 * Click handler that collapses or expands one section of an order row and swaps its arrow icon to
 * match. Each click reads the layout's current visibility and flips it, so the icon always follows
 * the layout's actual state.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordelix.best_learn.R;

class ExpandToggleListener implements View.OnClickListener{

    final FinishedOrdersFragment.PackageOrderListAdapter holder;
    private final LinearLayout layout;
    private final ImageView icon;

    ExpandToggleListener(FinishedOrdersFragment.PackageOrderListAdapter holder, LinearLayout layout, ImageView icon) {
        this.holder = holder;
        this.layout = layout;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {//收起和展开
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so that click
        // expands the section.
        if (layout.getVisibility() == View.VISIBLE) {//收起
            // GONE rather than INVISIBLE, so the hidden section takes up no space and the row
            // shrinks.
            layout.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.icon_requisition_default);
        } else {//展开
            layout.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.icon_requisition_up_default);
        }
    }
}
