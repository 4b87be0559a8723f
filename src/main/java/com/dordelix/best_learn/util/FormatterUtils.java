package com.dordelix.best_learn.util;

import java.text.DecimalFormat;

/**
 * 格式化util
 *
 */
public class FormatterUtils {
	/**
	 * Always two decimals, e.g. 3.14159 becomes "3.14" and 2 becomes "2.00".
	 */
	public static final DecimalFormat DISTANCE_FORMATER = new DecimalFormat("0.00");
	
	/**
	 * 格式化距离（0.00）
	 * @param kms 距离公里
	 * @return 0.00 字符串
	 */
	public static String formateDistance(double kms) {
		return DISTANCE_FORMATER.format(kms);
	}
}
