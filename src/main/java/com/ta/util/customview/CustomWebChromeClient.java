/*
 * Passes the embedded browser's chrome events back into the owning WebViewCustom by reading and
 * writing its fields directly. Progress updates go to its clientCallback and toggle its progress
 * bar, titles set sceneTitle, and upload requests go to a FileChooser that is created when first
 * needed. Full-screen video uses a show/hide pair: onShowCustomView moves the given view into
 * landView, hides the web view and forces landscape, and onHideCustomView undoes those steps and
 * forces portrait. The customView and customViewCallback fields carry that state between the two
 * calls.
 */
package com.ta.util.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.app.R;
import com.ta.common.EmptyUtil;
import com.ta.common.FileChooser;
import com.ta.util.image.BitmapSampler;

public class CustomWebChromeClient extends WebChromeClient {

    private View videoProgressView;

    private Bitmap defaultVideoPoster;
    final WebViewCustom webView;

    public CustomWebChromeClient(WebViewCustom webback) {
        this.webView = webback;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Decoded once at dp_50 pixels square and cached, so later calls return the same bitmap.
        if (defaultVideoPoster == null) {
            Resources res = webView.getResources();
			int dimenDp50 = res.getDimensionPixelOffset(R.dimen.dp_50);
			defaultVideoPoster = BitmapSampler.decodeResource(res,
                    R.drawable.ic_launcher, dimenDp50,
					dimenDp50);
        }

        return defaultVideoPoster;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getVideoLoadingProgressView() {

        // Inflated once without a parent and reused for every later request.
        if (videoProgressView == null) {
            LayoutInflater inflater = LayoutInflater.from(webView.context);
            videoProgressView = inflater
                    .inflate(R.layout.video_loading_progress, null);
        }

        return videoProgressView;
    }

    @Override
    public void onHideCustomView() {
        // Without a view from onShowCustomView this returns at once, so a repeated hide does
        // nothing.
        if (webView.customView == null) {
            return;
        }

        // + 隐藏视频时，切换为竖屏
        ((Activity) webView.context).setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // + 隐藏自定义View
        webView.customView.setVisibility(View.GONE);
        webView.landView.removeView(webView.customView);
        webView.customView = null;
        webView.landView.setVisibility(View.GONE);
        // The framework is told the view is gone, then the callback is cleared, because
        // onShowCustomView treats a non-null callback as a view still on screen.
        webView.customViewCallback.onCustomViewHidden();
        webView.customViewCallback = null;
        // + 重新显示WebView
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        // Confirming first resolves the page's alert call immediately, and the return value still
        // comes from the base class.
        result.confirm();
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (webView.clientCallback != null) {
			webView.clientCallback.onProgressChanged(view, newProgress);
        }
        // For example, 40 shows the bar and 100 hides it; INVISIBLE keeps the bar's layout space.
        if (newProgress == 100) {
			webView.progressBar.setVisibility(View.INVISIBLE);
        } else {
			webView.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String titleIn) {
        super.onReceivedTitle(view, titleIn);
        // Null or empty titles are skipped, so sceneTitle keeps the last non-empty title.
        if(EmptyUtil.isNotEmpty(titleIn)){
            webView.sceneTitle = titleIn;
        }
    }

    @Override
    public void onShowCustomView(View view,
                                 WebChromeClient.CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);

        // While a view is already showing, the existing callback is notified and cleared, and this
        // call returns without adding the new view or changing customView and landView.
        if (webView.customViewCallback != null) {
            webView.customViewCallback.onCustomViewHidden();
            webView.customViewCallback = null;
            return;
        }
        // + 全屏播放的时候，切换为横屏显示
        ((Activity) webView.context)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // + 隐藏其他的view控件
        webView.setVisibility(View.GONE);
        // + 将自定view放入到视频父布局中去
        webView.landView.addView(view);
        // onHideCustomView needs these two fields to undo this call.
        webView.customView = view;
        webView.customViewCallback = customViewCallback;
        webView.landView.setVisibility(View.VISIBLE);
    }

    /**
     * Both shorter overloads delegate with empty accept-type and capture strings.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "", "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, "", "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType, String capture) {

        // A null callback does nothing. The chooser is kept on the web view for reuse, and
        // chooseFile registers the callback before openChooser shows the picker.
        if (uploadMsg != null) {
            if (webView.photoHelper == null) {
                webView.photoHelper = new FileChooser(webView.context, webView.photoFragment);
            }
            webView.photoHelper.chooseFile(uploadMsg);
            webView.photoHelper.openChooser();
        }
    }


}
