/*
 * Position 0 gives FamilyTripOrderLazyFragment. Any other position, including negative ones, gives
 * FamilyTripOrderFragment, and each call makes a new fragment.
 */
package com.dordelix.best_learn.course_market.fragment;

import android.support.v4.app.Fragment;

import com.dordelix.best_learn.ui.FamilyTripOrderFragment;
import com.dordelix.best_learn.ui.FamilyTripOrderLazyFragment;

/**
 * 我的游记的两个页签：待消费（未使用的订单）、已完成（可点评的订单）
 */
public class CourseFragmentFactory {

	public static Fragment newInstance(int position) {
		switch (position) {
		case 0:
			return new FamilyTripOrderLazyFragment();
		default:
			return new FamilyTripOrderFragment();
		}
	}
}
