/*
 * Position 0 gives PendingOrdersFragment and any other position gives FinishedOrdersFragment; a
 * fresh instance is returned on every call.
 */
package com.dordelix.best_learn.course_market.fragment;

import android.support.v4.app.Fragment;

import com.dordelix.best_learn.fragment.FinishedOrdersFragment;
import com.dordelix.best_learn.fragment.PendingOrdersFragment;

/**
 * 我的三好套餐的两个页签：进行中、已完成
 */
public class FragmentFactory {

	public static Fragment create(int position) {
		switch (position) {
		case 0:
			return new PendingOrdersFragment();
		default:
			return new FinishedOrdersFragment();
		}
	}
}
