/*
 * Flips a SwitcherButton between its two sides on click. It records the new side, moves the switch
 * through gravity, swaps which side view is selected, and then reports the new side.
 */
package com.dordelix.best_learn.widget;

import android.view.Gravity;
import android.view.View;

class SwitcherClickListener implements View.OnClickListener {
	final SwitcherButton switcher;

	SwitcherClickListener(final SwitcherButton view) {
		this.switcher = view;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, the click changes nothing, not even the visual state.
		if (switcher.onSwitchListener != null) {
			switch (switcher.currentSide) {
			case LEFT:
				switcher.currentSide = SwitcherButton.Side.RIGHT;
				switcher.switchLayout.setGravity(Gravity.RIGHT);
				switcher.leftView.setSelected(false);
				switcher.rightView.setSelected(true);
				switcher.onSwitchListener.onClick(switcher.currentSide);
				break;
			case RIGHT:
				switcher.currentSide = SwitcherButton.Side.LEFT;
				switcher.switchLayout.setGravity(Gravity.LEFT);
				switcher.leftView.setSelected(true);
				switcher.rightView.setSelected(false);
				switcher.onSwitchListener.onClick(switcher.currentSide);
				break;
			default:
				break;
			}
		}
	}

}
