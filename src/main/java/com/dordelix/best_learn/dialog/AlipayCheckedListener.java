/*
 * Makes the Alipay radio exclusive of the WeChat radio on the reward dialog and records payType 2
 * when it becomes checked. An uncheck changes nothing.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CompoundButton;

class AlipayCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RewardPayDialog dialog;
	
	AlipayCheckedListener(RewardPayDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if(arg1){
			this.dialog.wechatRadio.setChecked(false);
			this.dialog.payType = 2;
		}
	}

}
