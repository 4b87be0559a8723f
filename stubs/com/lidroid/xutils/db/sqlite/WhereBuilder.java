// Stand-in replacement for xUtils 2's WhereBuilder, written from this app's callers: one condition
// "column op value", turned by DbUtils into SQL whose value is bound as a parameter.
package com.lidroid.xutils.db.sqlite;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WhereBuilder {
	private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "like");

	private final String column;
	private final String op;
	private final Object value;

	private WhereBuilder(String column, String op, Object value) {
		if (!OPERATORS.contains(op.trim().toLowerCase(Locale.ROOT))) {
			throw new IllegalArgumentException("operator " + op);
		}
		this.column = column;
		this.op = op.trim();
		this.value = value;
	}

	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder(column, op, value);
	}

	/** The condition with a "?" in place of the value. */
	public String getSql() {
		return "\"" + column.replace("\"", "\"\"") + "\" " + op + " ?";
	}

	/** The value to bind to the "?" of getSql(). */
	public String[] getArgs() {
		return new String[] { value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value) };
	}
}
