/*
 * Builds a headline list fragment by passing a category's id to the InvitationListFragment
 * constructor.
 */
package com.dordelix.best_learn.course_market.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import com.dordelix.best_learn.fragment.InvitationListFragment;
import com.dordelix.best_learn.pojo.ProductCategory;

import java.util.List;

/**
 * 头条分类页：一个分类的头条列表
 */
@SuppressLint("ValidFragment")
public class HeadLineFragment extends InvitationListFragment {

	/**
	 * The no-argument constructor lets the framework re-create the fragment; it passes no category
	 * id.
	 */
	public HeadLineFragment() {
	}

	public HeadLineFragment(int id) {
		super(id);
	}

	/**
	 * 第position个分类的头条
	 */
	public static Fragment newInstance(int position, List<ProductCategory> categories) {
		// position must be a valid index into categories, or get throws before any fragment is
		// made. Only the category's id is passed on.
		return new HeadLineFragment(categories.get(position).getId());
	}
}
