/*
 * A bridge object that a WebView exposes to page scripts. Its annotated method runs when the page
 * calls it and hands the given picture URL to an image viewer.
 */
package com.ta.util.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * What a page in WebViewCustom calls as window.imagelistner and window.PhoneMessage.
 */
public class JavascriptInterface {
    final Context context;

    public JavascriptInterface(WebViewCustom webView, Context context) {
        this.context = context;
    }

    /**
     * Called with the page's first picture once it has loaded; the platform's picture viewer
     * opens it.
     */
    @android.webkit.JavascriptInterface
    public void openImage(String src) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(src), "image/*");
        context.startActivity(intent);
    }
}
