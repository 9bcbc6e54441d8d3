/*
 * Callback run when the web view client overrides a non-empty URL.
 */
package com.ta.util.customview;

/**
 * 链接打开
 */
public interface LinkClickListener {
	void onLinkClicked();
}
