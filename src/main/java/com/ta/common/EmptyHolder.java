/*
 * Has no fields or methods, so it carries no state or behavior.
 */
package com.ta.common;

class EmptyHolder {
}
