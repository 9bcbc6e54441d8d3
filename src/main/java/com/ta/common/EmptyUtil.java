/*
 * Static checks that treat null as empty, with an overload for strings and one for collections.
 */
package com.ta.common;

import java.util.Collection;

/**
 * Null and empty checks: a String is empty when null or "", a collection when null or without
 * elements, any other object when null.
 */
public class EmptyUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    /**
     * Overloads are chosen by static type, so a String or Collection held in an Object variable
     * lands here and is checked only for null.
     */
    public static boolean isEmpty(Object value) {
        return value == null;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
