/*
 * isBlank treats null, empty and whitespace-only text as blank, while isEmpty treats only null and
 * empty text that way. The grade helpers map between the six grade names and ids 1 to 6, returning
 * 0 or "" for anything else.
 */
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

	// 年级名称，年级id为下标加一（0 表示未选年级）
	private static final String[] GRADES = { "一年级", "二年级", "三年级", "四年级", "五年级", "六年级" };

	public static String[] getGrades() {
		// Returns the shared array itself, so a caller that changes it also changes getGradeId and
		// getGrade.
		return GRADES;
	}

	/**
	 * @return 年级id，不是年级名称时为 0
	 */
	public static int getGradeId(String grade) {
		// Linear search; a null or unknown name matches nothing and yields 0.
		for (int i = 0; i < GRADES.length; i++) {
			if (GRADES[i].equals(grade)) {
				return i + 1;
			}
		}
		return 0;
	}

	public static boolean isGrade(String grade) {
		return getGradeId(grade) > 0;
	}

	/**
	 * @return 年级名称，id 不在 1 到 6 之间时为 ""
	 */
	public static String getGrade(int gradeId) {
		return gradeId >= 1 && gradeId <= GRADES.length ? GRADES[gradeId - 1] : "";
	}

}
