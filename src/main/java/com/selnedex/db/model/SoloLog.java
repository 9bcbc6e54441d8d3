/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.selnedex.db.model;

public class SoloLog {
}
