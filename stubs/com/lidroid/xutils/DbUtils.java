// Stand-in replacement for xUtils 2's DbUtils, written from this app's callers: stores entity objects
// in Android's SQLite, one table per class (named by the class's simple name, created on the first
// save) with a column per non-static field of a plain type. Values always go in as parameters.
// findAll returns null while the table does not exist yet.
package com.lidroid.xutils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class DbUtils {
	private final SQLiteDatabase database;
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static DbUtils create(Context context) {
		return new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return query(entityType, null);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		return query((Class<T>) selector.getEntityType(), selector.getWhereBuilder());
	}

	public void saveAll(List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		try {
			Class<?> type = entities.get(0).getClass();
			Map<String, Field> columns = columns(type);
			// Tables are named by the simple class name here and @Table is ignored, whereas xUtils
			// 2 uses that annotation's name or the full class name with dots as underscores.
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(type.getSimpleName()))
					.append(" (");
			// No column becomes a primary key in this stub, whereas xUtils 2 makes the entity's id
			// field the table's key.
			for (Field field : columns.values()) {
				sql.append(quote(field.getName())).append(' ').append(sqlType(field.getType())).append(", ");
			}
			sql.setLength(sql.length() - 2);
			execSql(sql.append(')').toString());
			if (allowTransaction) {
				database.beginTransaction();
			}
			try {
				for (Object entity : entities) {
					ContentValues values = new ContentValues();
					for (Field field : columns.values()) {
						put(values, field.getName(), field.get(entity));
					}
					database.insertOrThrow(quote(type.getSimpleName()), null, values);
				}
				if (allowTransaction) {
					database.setTransactionSuccessful();
				}
			} finally {
				if (allowTransaction) {
					database.endTransaction();
				}
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		delete(entityType, null);
	}

	public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		try {
			if (tableExists(entityType)) {
				log("DELETE FROM " + entityType.getSimpleName() + (whereBuilder == null ? "" : " WHERE " + whereBuilder.getSql()));
				database.delete(quote(entityType.getSimpleName()), whereBuilder == null ? null : whereBuilder.getSql(),
						whereBuilder == null ? null : whereBuilder.getArgs());
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private <T> List<T> query(Class<T> entityType, WhereBuilder whereBuilder) throws DbException {
		try {
			if (!tableExists(entityType)) {
				return null;
			}
			String sql = "SELECT * FROM " + quote(entityType.getSimpleName())
					+ (whereBuilder == null ? "" : " WHERE " + whereBuilder.getSql());
			log(sql);
			Cursor cursor = database.rawQuery(sql, whereBuilder == null ? null : whereBuilder.getArgs());
			try {
				Map<String, Field> columns = columns(entityType);
				Constructor<T> constructor = entityType.getDeclaredConstructor();
				constructor.setAccessible(true);
				List<T> result = new ArrayList<T>();
				while (cursor.moveToNext()) {
					T entity = constructor.newInstance();
					for (Field field : columns.values()) {
						int index = cursor.getColumnIndex(field.getName());
						Object value = index < 0 ? null : read(cursor, index, field.getType());
						if (value != null || !field.getType().isPrimitive()) {
							field.set(entity, value);
						}
					}
					result.add(entity);
				}
				return result;
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private boolean tableExists(Class<?> entityType) {
		Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { entityType.getSimpleName() });
		try {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}

	private void execSql(String sql) {
		log(sql);
		database.execSQL(sql);
	}

	private void log(String sql) {
		if (debug) {
			Log.d("DbUtils", sql);
		}
	}

	/** The stored fields of the class and its superclasses, by column name. */
	private static Map<String, Field> columns(Class<?> type) {
		Map<String, Field> columns = new LinkedHashMap<String, Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
						|| sqlType(field.getType()) == null || columns.containsKey(field.getName())) {
					continue;
				}
				field.setAccessible(true);
				columns.put(field.getName(), field);
			}
		}
		return columns;
	}

	private static String sqlType(Class<?> type) {
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == byte.class || type == Byte.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		// Only numbers, booleans and strings get a column in this stub. xUtils 2 also stores types
		// such as Date and byte[], which columns() silently leaves out here.
		return type == String.class ? "TEXT" : null;
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof Boolean) {
			values.put(column, (Boolean) value ? 1 : 0);
		} else if (value instanceof Float || value instanceof Double) {
			values.put(column, ((Number) value).doubleValue());
		} else if (value instanceof Number) {
			values.put(column, ((Number) value).longValue());
		} else {
			values.put(column, value.toString());
		}
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (cursor.isNull(index)) {
			return null;
		}
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		}
		if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		}
		if (type == short.class || type == Short.class) {
			return cursor.getShort(index);
		}
		if (type == byte.class || type == Byte.class) {
			return (byte) cursor.getInt(index);
		}
		if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		}
		if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		}
		if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		}
		return cursor.getString(index);
	}

	private static String quote(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
}
