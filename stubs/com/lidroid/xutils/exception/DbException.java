// Stand-in replacement for xUtils 2's DbException, written from this app's callers: the checked
// exception that DbUtils throws when the database fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	public DbException(Throwable cause) {
		super(cause);
	}
}
