/*
 * Lends DatabaseMapper objects over one SQLiteOpenHelper's writable database. acquire takes a free
 * mapper or makes a new one, and release puts it back. Both are synchronized, so threads can share
 * one pool.
 */
package com.ta.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayDeque;

/**
 * Hands out DatabaseMapper instances over the app's one database and takes them back. The
 * database stays open, so a mapper still held keeps working.
 */
public class DatabasePool {
	private final SQLiteOpenHelper helper;
	private final ArrayDeque<DatabaseMapper> free = new ArrayDeque<DatabaseMapper>();

	public DatabasePool(Context context) {
		// Version 1, with an empty onUpgrade, so raising the version number changes no schema;
		// tables come only from createTable.
		helper = new SQLiteOpenHelper(context, "enjoyeveryday.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Each mapper creates the tables it needs.
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public synchronized DatabaseMapper acquire() {
		// poll returns null when no mapper is free, and then a new mapper is made. The helper
		// keeps one open database, so every mapper shares that connection.
		DatabaseMapper db = free.poll();
		return db != null ? db : new DatabaseMapper(helper.getWritableDatabase());
	}

	public synchronized void release(DatabaseMapper db) {
		// Null and a mapper already in the list are ignored, so a double release cannot hand the
		// same mapper to two callers. contains scans the whole list.
		if (db != null && !free.contains(db)) {
			// push adds at the front, where poll takes from, so the mapper released last is the
			// next one handed out.
			free.push(db);
		}
	}
}
