/*
 * Handles page events for WebViewCustom. JavaScript is switched on when each page starts and when
 * it finishes. Finishing also enables automatic image loading, calls openFirstImage and notifies
 * the optional page-load callback, and a load error resets the view and shows a bundled error
 * page. Clicked links notify linksListener, and URLs accepted by isOwnSiteUrl load in place.
 */
package com.ta.util.customview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ta.common.EmptyUtil;
import com.ta.common.LogUtil;

class CustomWebViewClient extends WebViewClient {

    final WebViewCustom webView;

    CustomWebViewClient(WebViewCustom webView) {
        this.webView = webView;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        // Image loading is turned on only when it is off, so any setup that delays images ends
        // when the page finishes.
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        webView.openFirstImage();
        if (webView.callback != null)
            webView.callback.onPageLoaded();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The view is reset before the bundled error asset is loaded into it.
        WebViewCustom.resetPage(webView);
        WebViewCustom.loadErrorPage(webView, "file:///android_asset/error.html");
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.debug("url_load_override", url + "==" + webView.getTitle());
        // Any non-empty URL notifies the listener before the own-site check, so outside links
        // notify it as well.
        if(EmptyUtil.isNotEmpty(url)){
            if (webView.linksListener != null)
                webView.linksListener.onLinkClicked();
        }
        boolean ret;
        // URLs that pass isOwnSiteUrl load in this same view and the event is consumed; all
        // others follow the default WebViewClient decision.
        if (webView.isOwnSiteUrl(url)) {
            webView.loadUrl(url);
            ret = true;
        } else
            ret = super.shouldOverrideUrlLoading(view, url);
        return ret;
    }
}
