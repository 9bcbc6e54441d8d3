package com.ta.util.customview;

import android.content.Context;

import com.ta.common.LogUtil;

/**
 * What a page in WebViewCustom calls as window.imagelistner and window.PhoneMessage.
 */
public class JavascriptInterface {
    final WebViewCustom webView;
    final Context context;

    public JavascriptInterface(WebViewCustom webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * Called with the page's first picture once it has loaded.
     */
    @android.webkit.JavascriptInterface
    public void openImage(String src) {
        LogUtil.debug("openImage", src);
    }
}
