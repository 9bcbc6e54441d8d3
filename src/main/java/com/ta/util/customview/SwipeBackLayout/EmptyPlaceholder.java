/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ta.util.customview.SwipeBackLayout;

class EmptyPlaceholder {

}
