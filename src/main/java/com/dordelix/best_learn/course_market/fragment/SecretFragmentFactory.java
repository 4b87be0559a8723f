/*
 * Position 0 gives GoodTeacherRecommendFragment; any other position gives CoursePackageFragment.
 * Each call builds a new fragment.
 */
package com.dordelix.best_learn.course_market.fragment;

import android.support.v4.app.Fragment;

import com.dordelix.best_learn.fragment.CoursePackageFragment;
import com.dordelix.best_learn.fragment.GoodTeacherRecommendFragment;

/**
 * 秘籍主界面的两个页签：好老师推荐、课程包
 */
public class SecretFragmentFactory {

	public static Fragment createFragment(int position) {
		switch (position) {
		case 0:
			return new GoodTeacherRecommendFragment();
		default:
			return new CoursePackageFragment();
		}
	}
}
