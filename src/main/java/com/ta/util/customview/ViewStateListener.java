package com.ta.util.customview;

/**
 * Callbacks for a view being shown or hidden; neither passes any arguments.
 */
public interface ViewStateListener {
	void onShow();

	void onHide();
}
