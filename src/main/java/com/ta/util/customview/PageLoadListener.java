/*
 * Callback run after the custom web view client finishes a page.
 */
package com.ta.util.customview;

/**
 * 页面加载结束监听
 */
public interface PageLoadListener {
	void onPageLoaded();
}
