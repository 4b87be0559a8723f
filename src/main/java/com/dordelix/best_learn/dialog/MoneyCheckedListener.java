/*
 * Makes the four amount boxes of the reward dialog act as a single choice, and sets selectedAmount
 * and the actual-pay line from the chosen box.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.dordelix.best_learn.R;

class MoneyCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RewardPayDialog dialog;
	
	MoneyCheckedListener(RewardPayDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton box, boolean isChecked) {
		if(isChecked){
			// clearChecks fires unchecked callbacks on the other boxes, which zero selectedAmount
			// or hide the custom layout, so the switch below must run after it.
			dialog.clearChecks();
			box.setChecked(isChecked);
			switch (box.getId()) {
			case R.id.cb_money_2:
				dialog.selectedAmount = 2f;
				dialog.customMoneyLayout.setVisibility(View.GONE);
				break;
			case R.id.cb_money_5:
				dialog.selectedAmount = 5f;
				dialog.customMoneyLayout.setVisibility(View.GONE);
				break;
			case R.id.cb_money_10:
				dialog.selectedAmount = 10f;
				dialog.customMoneyLayout.setVisibility(View.GONE);
				break;
			case R.id.cb_money_other:
				dialog.customMoneyLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			// A fixed box shows e.g. "5.0"; for the other box selectedAmount keeps what those
			// callbacks left, e.g. 0.0 after leaving the 5 box.
			dialog.setActualPayText(new StringBuilder(String.valueOf(dialog.selectedAmount)).toString());
		}else{
			if(box.getId()==R.id.cb_money_other){
				dialog.customMoneyLayout.setVisibility(View.GONE);
			}else{
				dialog.selectedAmount = 0.0f;
				dialog.setActualPayText("0");
			}
		}
	}

}
