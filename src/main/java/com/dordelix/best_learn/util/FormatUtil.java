/*
 * Static formatting helpers for numbers and account strings; none of them keeps state.
 */
package com.dordelix.best_learn.util;

import java.math.BigDecimal;

/**
 * 数字、金额和账号的显示格式
 */
public class FormatUtil {

	/**
	 * 保留两位小数的字符串，例如 3.14159 为 "3.14"，2 为 "2.00"
	 */
	public static String formatDouble(double value) {
		return FormatterUtils.DISTANCE_FORMATER.format(value);
	}

	/**
	 * 四舍五入保留两位小数，例如 12.345f 为 12.35f
	 */
	public static float roundFloat(float value) {
		// Going through Float.toString rounds the printed value. 12.345f is stored just below
		// 12.345, so new BigDecimal(12.345f) would round to 12.34, while the string '12.345'
		// rounds to 12.35.
		return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 四舍五入保留两位小数
	 */
	public static float roundFloat(double value) {
		return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 隐藏账号中间四位，例如 13812345678 为 138****5678；不足 7 位的原样返回
	 */
	public static String maskPhone(String phone) {
		if (phone == null || phone.length() < 7) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}
}
