/*
 * Declares an empty public class with no fields or methods.
 */
package com.ta.util.cache;

public class CacheBase {

}
