/*
 * Shows one of two evaluation fragments in a single container, chosen by the "TAG" string extra.
 * initFragments builds both fragments in a fixed order: index 0 is the comment fragment and index
 * 1 is the list fragment created with 3. showTab then replaces the container's content with the
 * fragment the tag names.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;

import java.util.ArrayList;
import java.util.List;

public class CourseMiyoshiEvaluationActivity extends FragmentActivity {

	private List<Fragment> fragments;
	FragmentTransaction transaction;
	FragmentManager fragmentManager;
	String tabTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_miyoshi_evaluation);
		ViewUtils.inject(CourseMiyoshiEvaluationActivity.this);
		initFragments();
	}

	private void initFragments() {
		Bundle arguments = new Bundle();
		// Must be set before showTab, which reads it; the intent needs a "TAG" string extra.
		tabTag = this.getIntent().getExtras().getString("TAG");

		fragments = new ArrayList<Fragment>();
		Fragment evaluation_tab1 = CourseCommentFragment2.newInstance(); // 机构评价
		fragments.add(evaluation_tab1);
		Fragment evaluation_tab3 = MyCourseListFragment.newInstance(3); // 家长评价
		fragments.add(evaluation_tab3);
		showTab();

	}

	private void showTab() {
		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// Any tag other than the two known values commits no transaction and leaves the container
		// empty.
		if (!tabTag.isEmpty()) {
			if (tabTag.equals("Institutional_evaluation")) {
				removeFragments(transaction);
				// replace swaps whatever sits in the container for the chosen fragment, so only
				// one evaluation view is shown at a time.
				transaction.replace(R.id.acticity_mis, fragments.get(0));
				transaction.commit();
			} else if (tabTag.equals("Parent_evaluate")) {
				removeFragments(transaction);
				transaction.replace(R.id.acticity_mis, fragments.get(1));
				transaction.commit();
			} 

		}
	}
	
	/**
	 * Only a fragment already added is removed.
	 */
	private void removeFragments(FragmentTransaction transaction) {
		if (fragments.get(0).isAdded()) {
			transaction.remove(fragments.get(0));
		}
		if (fragments.get(1).isAdded()) {
			transaction.remove(fragments.get(1));
		}
	}

}
