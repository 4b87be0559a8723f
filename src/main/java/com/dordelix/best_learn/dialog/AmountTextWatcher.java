/*
 * Keeps the reward dialog's actual-pay line in step with the custom amount text while the
 * other-amount box is checked, and trims input to two decimal places.
 */
package com.dordelix.best_learn.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {

	final RewardPayDialog dialog;
	
	AmountTextWatcher(RewardPayDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
		if(this.dialog.otherMoneyBox.isChecked()){
			String customAmountStr = paramEditable.toString();
			int n = customAmountStr.indexOf(".");//小数点的位置
			this.dialog.setActualPayText(customAmountStr);
			// Example: "3.456" has its dot at 1 and three decimals, so the char at 4 is deleted,
			// giving "3.45". Only applies when the dot is not the first character.
			if(n>0 && (customAmountStr.length()-n-1)>2){
				paramEditable.delete(n+3, n+4);
				this.dialog.setActualPayText(paramEditable.toString());
			}
		}
	}

}
