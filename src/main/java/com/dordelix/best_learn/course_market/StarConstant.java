/*
 * String keys for passing lesson, org, category id and category name values between pages; each
 * value equals its own name.
 */
package com.dordelix.best_learn.course_market;

/**
 * 页面间传递参数的键
 */
public class StarConstant {
	public static final String KEY_LESSONID = "KEY_LESSONID";
	public static final String KEY_ORGID = "KEY_ORGID";
	public static final String KEY_CATEGORYID = "KEY_CATEGORYID";
	public static final String KEY_CATEGORYNAME = "KEY_CATEGORYNAME";
}
