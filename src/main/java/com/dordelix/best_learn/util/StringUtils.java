package com.dordelix.best_learn.util;

public class StringUtils {

	public static boolean isBlank(String str) {

		if (str == null || str.trim().length() == 0) {
			return true;
		} else {
			return false;
		}

	}

	public static boolean isEmpty(String string) {
		return null == string || string.length() == 0;
	}

}
