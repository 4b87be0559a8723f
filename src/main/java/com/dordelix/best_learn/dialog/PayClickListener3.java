/*
 * Forwards a pay tap to the dialog's PayListener with the pay type, the selected amount and the
 * star count; with no listener set the tap does nothing.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class PayClickListener3 implements View.OnClickListener {

	final RewardPayDialog dialog;
	
	PayClickListener3(RewardPayDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View paramView) {
		if(this.dialog.payListener != null){
			this.dialog.payListener.onPay(this.dialog, this.dialog.payType, this.dialog.getSelectedAmount(), this.dialog.starCount);
		}
	}

}
