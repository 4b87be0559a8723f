/*
 * Makes the WeChat radio exclusive of the Alipay radio on the reward dialog and records payType 1
 * when checked; an uncheck changes nothing.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CompoundButton;

class WechatCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RewardPayDialog dialog;
	
	WechatCheckedListener(RewardPayDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
		if(paramBoolean){
			this.dialog.alipayRadio.setChecked(false);
			this.dialog.payType = 1;
		}
	}

}
