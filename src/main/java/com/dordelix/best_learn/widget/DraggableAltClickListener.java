/*
 * Routes a click on DraggableButtonAlt's floating button. A visitor who is not logged in goes to
 * the login screen, and a logged-in user goes to one of two display pages chosen by the pending
 * user's skip flag.
 */
package com.dordelix.best_learn.widget;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.ui.DisplayPageActivity1;
import com.dordelix.best_learn.ui.DisplayPageActivity2;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * Click on the floating button of DraggableButtonAlt; it opens the same pages as the one of
 * DraggableButton.
 */
class DraggableAltClickListener implements View.OnClickListener {
	final DraggableButtonAlt helper;

	DraggableAltClickListener(final DraggableButtonAlt helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View v) {

		if (!NavigationUtils.isLoggedIn()) {
			NavigationUtils.openLoginWithTypeAndTab(helper.activity, 2, 1);
		} else {
			// A skip value of 0 picks DisplayPageActivity1 and any other value picks
			// DisplayPageActivity2; both pages get tabType 1.
			if (StarApplication.getInstance().getPendingUser().isSkip() == 0) {
				Intent intent = new Intent(helper.activity, DisplayPageActivity1.class);
				intent.putExtra("tabType", 1);
				helper.activity.startActivity(intent);
			} else {
				Intent intent = new Intent(helper.activity, DisplayPageActivity2.class);
				intent.putExtra("tabType", 1);
				helper.activity.startActivity(intent);
			}
		}
	}

}
