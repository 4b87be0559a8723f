/*
 * Click listener for the summary's detail link that keeps the FruitSummaryFragment it was created
 * for.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;

class SummaryClickListener implements View.OnClickListener {

	final FruitSummaryFragment owner;  

	SummaryClickListener(FruitSummaryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}

}
