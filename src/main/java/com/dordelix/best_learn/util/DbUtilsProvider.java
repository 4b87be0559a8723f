/*
 * Lazily creates one process-wide xUtils DbUtils with transactions and debug logging on; the
 * context matters only on the first call.
 */
package com.dordelix.best_learn.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class DbUtilsProvider {

	static DbUtils dbUtils;

	public static DbUtils getDbUtils(Context context) {

		if (dbUtils == null) {
			dbUtils = DbUtils.create(context);
			dbUtils.configAllowTransaction(true);
			
			dbUtils.configDebug(true);
		}

		return dbUtils;
	}
}
