/*
 * Single-method callback, with no arguments or result, that triggers an action.
 */
package com.selnedex.enjoyeveryday.ui.index;

public interface IndexActionListener {
	void onAction();
}
