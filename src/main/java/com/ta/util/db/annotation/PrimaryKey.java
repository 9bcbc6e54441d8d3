/*
 * Runtime-retained field marker for the primary key; a bare @PrimaryKey leaves autoincrement
 * false.
 */
package com.ta.util.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the primary key; autoincrement tells whether SQLite numbers it itself.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
	boolean autoincrement() default false;
}
