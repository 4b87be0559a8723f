/*
 * The same list as FirstAssessFragment, but requesting templates of type 1.
 */
package com.dordelix.best_learn.fragment;

/**
 * 类名称：SecondAssessFragment
 * 功能描述：家庭自评第二页，孩子评价爸妈的模板列表（flag 1）
 */
public class SecondAssessFragment extends FirstAssessFragment {

	public SecondAssessFragment() {
		titleType = 1;
	}
}
