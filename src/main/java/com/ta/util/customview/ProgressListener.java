/*
 * Receives each load-progress value, from 0 to 100, forwarded by the chrome client.
 */
package com.ta.util.customview;

import android.webkit.WebView;

public interface ProgressListener {
	void onProgressChanged(WebView view, int newProgress);
}
