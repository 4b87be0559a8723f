/*
 * Masks names that FormValidator accepts as phone numbers; null passes through unchanged.
 */
package com.dordelix.best_learn.util;

/**
 * 显示用的用户名
 */
public class NameFormatter {

	/**
	 * 手机号形式的用户名隐藏中间四位，其它原样返回
	 */
	public static String formatName(String name) {
		if (name != null && FormValidator.isValidPhone(name)) {
			return FormatUtil.maskPhone(name);
		}
		return name;
	}
}
