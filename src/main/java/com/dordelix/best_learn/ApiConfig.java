/*
 * Gives the ApiUrls templates second names grouped by kind of error collection: subject lists and
 * error counts for knowledge points, homework, exams and practice, plus the child-info and
 * avatar-upload URLs. Each constant holds the same string as its ApiUrls counterpart, so a result
 * key matches whichever of the two names it is compared with.
 */
package com.dordelix.best_learn;

/**
 * The request keys the error-collection screens compare results with, and the avatar upload URL.
 */
public class ApiConfig {
	public static final String KNOWLEDGE_SUBJECTS = ApiUrls.TIMES_BY_UID_URL;
	public static final String HOMEWORK_SUBJECTS = ApiUrls.HOMEWORK_TIMES_URL;
	public static final String EXAM_SUBJECTS = ApiUrls.HOMEWORK_TIMES_TYPE_URL;
	public static final String PRACTICE_SUBJECTS = ApiUrls.ALL_STRENGTH_FIRE_URL;
	public static final String KNOWLEDGE_ERROR_COUNTS = ApiUrls.ERROR_COUNT_BY_TIME_URL;
	public static final String HOMEWORK_ERROR_COUNTS = ApiUrls.ERROR_COUNT_HW_URL;
	public static final String EXAM_ERROR_COUNTS = ApiUrls.ERROR_COUNT_HW_TYPE_URL;
	public static final String PRACTICE_ERROR_COUNTS = ApiUrls.STRENGTH_ERROR_COUNT_URL;
	public static final String CHILD_INFO = ApiUrls.MY_CHILD_URL;
	public static final String UPLOAD_AVATAR_URL = ApiUrls.UPLOAD_HEADER_IMAGE_URL;
}
