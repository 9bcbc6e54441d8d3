/*
 * Maps objects to rows by reflection on each call. table and column give the names, columns picks
 * the fields, values turns fields into ContentValues for insert and update, and read turns cursor
 * cells back into field values for query. Only fields declared on the class itself count, not
 * inherited ones, and static fields count too unless they are marked Transient. Rows and objects
 * are matched by column name, never by position, because getDeclaredFields returns fields in no
 * set order.
 */
package com.ta.util.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ta.util.db.annotation.Column;
import com.ta.util.db.annotation.PrimaryKey;
import com.ta.util.db.annotation.Table;
import com.ta.util.db.annotation.Transient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A small object mapper over one SQLiteDatabase. A class is stored in the table its Table
 * annotation names; each field but the Transient ones is a column, named by its Column annotation
 * or else by the field; the PrimaryKey field is the primary key.
 */
public class DatabaseMapper {
	private final SQLiteDatabase database;

	/**
	 * Package-private, so mappers come from DatabasePool, which passes in its writable database.
	 */
	DatabaseMapper(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Creates the table of the class if it is missing.
	 */
	public void createTable(Class<?> clazz) {
		// For a class Note with an autoincrement int key id and a String text, this builds CREATE
		// TABLE IF NOT EXISTS Note (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT).
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz)).append(" (");
		// Empty before the first column and a comma after it, so the list gets no leading comma. A
		// class with no columns gives empty parentheses, which SQLite rejects.
		String separator = "";
		for (Field field : columns(clazz)) {
			sql.append(separator).append(column(field)).append(' ').append(sqlType(field.getType()));
			PrimaryKey key = field.getAnnotation(PrimaryKey.class);
			if (key != null) {
				// SQLite allows AUTOINCREMENT only on an INTEGER PRIMARY KEY, so the key field
				// must be an int, long or boolean type for this to succeed.
				sql.append(key.autoincrement() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			separator = ", ";
		}
		// IF NOT EXISTS makes repeated calls harmless, but it never alters an existing table, so a
		// column added to the class later is missing from old tables.
		database.execSQL(sql.append(')').toString());
	}

	/**
	 * Inserts the object; an autoincrement key is left to SQLite.
	 */
	public long insert(Object entity) {
		// values leaves out every key field, not only autoincrement ones. The result is the new
		// row id, and a failure throws instead of returning -1.
		return database.insertOrThrow(table(entity.getClass()), null, values(entity));
	}

	/**
	 * Writes the object's columns, but its key, into the rows the where clause selects.
	 */
	public int update(Object entity, String where) {
		// The where clause is raw SQL with no bound arguments, so any values in it must be quoted
		// in the string. Null fields overwrite their columns with NULL. The result is the number
		// of rows changed.
		return database.update(table(entity.getClass()), values(entity), where, null);
	}

	/**
	 * Deletes the rows the where clause selects; a null where deletes them all.
	 */
	public int delete(Class<?> clazz, String where) {
		// The result is the number of rows removed.
		return database.delete(table(clazz), where, null);
	}

	/**
	 * Reads the selected rows into new objects of the class.
	 */
	public <T> List<T> query(Class<T> clazz, boolean distinct, String where, String groupBy, String having,
			String orderBy, String limit) {
		List<T> list = new ArrayList<T>();
		// All columns are selected, and the where, groupBy, having, orderBy and limit strings go
		// into the SQL as given, for example limit "10".
		Cursor cursor = database.query(distinct, table(clazz), null, where, null, groupBy, having, orderBy, limit);
		try {
			List<Field> fields = columns(clazz);
			while (cursor.moveToNext()) {
				// The class needs an accessible no-argument constructor; other constructors are
				// never tried.
				T entity = clazz.getDeclaredConstructor().newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(column(field));
					// A column the row lacks, or a NULL cell, leaves the field at whatever the
					// constructor set.
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, read(cursor, index, field.getType()));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			// Closed in finally, so the cursor is released even when creating or filling an object
			// throws.
			cursor.close();
		}
		return list;
	}

	/**
	 * Runs one SQL statement; a failure is thrown.
	 */
	public void execSQL(String sql) {
		database.execSQL(sql);
	}

	/**
	 * Runs one SQL statement and tells whether it succeeded.
	 */
	public boolean tryExecSQL(String sql) {
		// SQLException is a RuntimeException, so a bad statement ends up here and the method
		// returns false instead of throwing.
		try {
			database.execSQL(sql);
			return true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Hands out the database itself, for transactions; the caller argument is not used and the
	 * one connection is writable either way.
	 */
	public SQLiteDatabase getDatabase(Object caller, boolean writable) {
		return database;
	}

	private static String table(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		// Without the annotation the simple class name is the table name, so renaming the class
		// changes its table.
		return table != null ? table.name() : clazz.getSimpleName();
	}

	private static String column(Field field) {
		Column column = field.getAnnotation(Column.class);
		return column != null ? column.name() : field.getName();
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			// Synthetic fields, such as the outer-instance reference of an inner class, are
			// compiler-made and never become columns.
			if (field.getAnnotation(Transient.class) == null && !field.isSynthetic()) {
				// Making the field accessible lets private fields be read and written by get and
				// set.
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static ContentValues values(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(entity.getClass())) {
				// The key is left out, so insert lets SQLite choose it and update never changes
				// it.
				if (field.getAnnotation(PrimaryKey.class) != null) {
					continue;
				}
				Object value = field.get(entity);
				String name = column(field);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Boolean) {
					// Booleans are stored as 1 or 0, and read turns any nonzero value back into
					// true.
					values.put(name, (Boolean) value ? 1 : 0);
				} else if (value instanceof Float || value instanceof Double) {
					values.put(name, ((Number) value).doubleValue());
				} else if (value instanceof Number) {
					// Other numbers are stored as long, so Integer 7 becomes 7L and a fractional
					// type such as BigDecimal loses its fraction.
					values.put(name, ((Number) value).longValue());
				} else {
					// Anything else is stored as its toString text, so the type must print the
					// same text the column expects.
					values.put(name, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	private static String sqlType(Class<?> type) {
		if (type == int.class || type == long.class || type == boolean.class || type == Integer.class
				|| type == Long.class || type == Boolean.class) {
			return "INTEGER";
		}
		// Only primitive float and double map to REAL; everything else, including the Float and
		// Double wrappers, is created as TEXT.
		return type == float.class || type == double.class ? "REAL" : "TEXT";
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type == float.class || type == double.class) {
			// The casts to Object keep the conditional from widening the float to a double; a
			// boxed Double could not be set into a float field.
			return type == float.class ? (Object) cursor.getFloat(index) : (Object) cursor.getDouble(index);
		}
		return cursor.getString(index);
	}
}
