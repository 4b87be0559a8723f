/*
 * Applies a pick from the award-type dialog: shows the option text in the activity's input and
 * stores its one-based type. The coins section shows only for the first option, and the others
 * section only for the sixth.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;
import android.view.View;

class StrengthenOptionClickListener implements DialogInterface.OnClickListener {
	
	StrengthenOptionClickListener(ThreeGoodAppointDatailActivity activity, String[] strArray) {
		this.activity = activity;
		str = strArray;
	}

	final ThreeGoodAppointDatailActivity activity;
	
	private final String[] str;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.awardInput.setText(str[which]);
		activity.type = which + 1;
		if (which == 0) {
			activity.coinsLayout.setVisibility(View.VISIBLE);
		} else {
			activity.coinsLayout.setVisibility(View.GONE);
		}
		if (which == 5) {
			activity.othersLayout.setVisibility(View.VISIBLE);
		} else {
			activity.othersLayout.setVisibility(View.GONE);
		}
	}

}
