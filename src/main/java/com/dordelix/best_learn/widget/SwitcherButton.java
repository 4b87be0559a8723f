/*
 * Builds a two-sided switch from two equal-width views in a horizontal row that fills the frame,
 * with the left side selected at start. A click listener built with this view is set on the whole
 * frame. Each side's colour follows its own selected state through a state list, so changing which
 * side shows as chosen only needs setSelected on the two views.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Two-sided switch: a tap moves the selection to the other side and tells the switch listener.
 */
public class SwitcherButton extends FrameLayout {

	public enum Side {
		LEFT, RIGHT
	}

	/**
	 * Told the side that is selected after a tap.
	 */
	public interface OnSwitchListener {
		void onClick(Side side);
	}

	/**
	 * Starts at LEFT to match leftView being the one marked selected in the constructor; the two
	 * must stay in step.
	 */
	Side currentSide = Side.LEFT;
	LinearLayout switchLayout;
	View leftView;
	View rightView;
	OnSwitchListener onSwitchListener;

	public SwitcherButton(Context context) {
		this(context, null);
	}

	public SwitcherButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		switchLayout = new LinearLayout(context);
		switchLayout.setOrientation(LinearLayout.HORIZONTAL);
		switchLayout.setGravity(Gravity.LEFT);
		leftView = new View(context);
		rightView = new View(context);
		leftView.setBackground(sideBackground());
		rightView.setBackground(sideBackground());
		// Only the left view is selected, so it draws the selected colour and the right view the
		// grey one.
		leftView.setSelected(true);
		// Zero width with weight 1 on both sides gives each side half of the row.
		switchLayout.addView(leftView, new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1));
		switchLayout.addView(rightView, new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1));
		addView(switchLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		setOnClickListener(new SwitcherClickListener(this));
	}

	/** The selected side is coloured, the other grey. */
	private static StateListDrawable sideBackground() {
		StateListDrawable drawable = new StateListDrawable();
		// The selected entry must come first: a StateListDrawable uses the first entry that
		// matches, and the empty state set below matches every state.
		drawable.addState(new int[] { android.R.attr.state_selected },
				new ColorDrawable(Color.parseColor("#0285FF")));
		drawable.addState(new int[0], new ColorDrawable(Color.parseColor("#DDDDDD")));
		return drawable;
	}
}
