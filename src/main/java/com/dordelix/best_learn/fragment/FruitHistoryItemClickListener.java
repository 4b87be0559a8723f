/*
 * Opens FruitStatsFragment for the tapped history row. It replaces the shared content container
 * and adds the change to the back stack, so Back returns to the list. It then marks the tapped row
 * as selected.
 */
package com.dordelix.best_learn.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.R;

class FruitHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final FruitHistoryFragment	fragment;

	FruitHistoryItemClickListener(FruitHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction(); 
		FruitStatsFragment fruitStatsFragment = new FruitStatsFragment();
		 
		// The adapter index is position minus one, so a tap at position 1 opens item 0. The course
		// id is set before the commit, so the new fragment has it in onActivityCreated.
		fruitStatsFragment.setCourseId(fragment.historyAdapter.getItem(position-1));
		transaction.addToBackStack(FruitStatsFragment.class.getSimpleName());
		transaction.replace(R.id.comm_fragment_content_lay, fruitStatsFragment, FruitStatsFragment.class.getSimpleName());
		transaction.commit();
		
		// Uses the same shifted index, so the highlighted row is the one whose stats were opened.
		fragment.historyAdapter.setSelected(position-1);
		fragment.historyAdapter.notifyDataSetChanged();
	}
}
