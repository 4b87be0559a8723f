/*
 * Position 0 gives ThreeGoodPackageFragment2 and position 1 gives CoursePackageFragment2. Every
 * other position falls to ThreeGoodPackageFragment, so an out-of-range index never throws, and
 * each call builds a new instance.
 */
package com.dordelix.best_learn.course_market.fragment;

import android.support.v4.app.Fragment;

import com.dordelix.best_learn.fragment.CoursePackageFragment2;
import com.dordelix.best_learn.fragment.ThreeGoodPackageFragment;
import com.dordelix.best_learn.fragment.ThreeGoodPackageFragment2;

/**
 * 服务包主页面的三个页签：随心配、套餐、亲子
 */
public class CourseFragmentFactory2 {

	public static Fragment createFragment(int position) {
		switch (position) {
		case 0:
			return new ThreeGoodPackageFragment2();
		case 1:
			return new CoursePackageFragment2();
		default:
			return new ThreeGoodPackageFragment();
		}
	}
}
