/*
 * Treats a string as empty only when it is null or has length zero, so whitespace counts as
 * content.
 */
package com.dordelix.best_learn.util;

public class StringChecker {

	public static final boolean isEmpty(String s) {
		return s == null || "".equals(s);
	}
}
