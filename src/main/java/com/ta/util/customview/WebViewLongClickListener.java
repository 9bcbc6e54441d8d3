/*
 * Handles long presses on the web view by hit type. Images, including linked images, open a save
 * dialog for the image URL, and other hit types are left unconsumed.
 */
package com.ta.util.customview;

import android.view.View;
import android.webkit.WebView;

import com.ta.common.ImageSaveDialog;

class WebViewLongClickListener implements View.OnLongClickListener {

    final WebViewCustom webView;

    WebViewLongClickListener(WebViewCustom wbCustom) {
        this.webView = wbCustom;
    }


    @Override
    public boolean onLongClick(View v) {
        boolean needReturn = false;
        WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
        // A missing hit result returns false, so the long press is not consumed.
        if(hitTestResult == null)
            return  needReturn;
        switch (hitTestResult.getType()) {
            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                break;

            case WebView.HitTestResult.UNKNOWN_TYPE:
                break;

            case WebView.HitTestResult.IMAGE_TYPE:
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                needReturn = true;
                String img_src_url = hitTestResult.getExtra();
                // 弹出保存图片的对话框
                ImageSaveDialog imageSaveDialog = new ImageSaveDialog(v.getContext(), img_src_url);
                imageSaveDialog.show();
                break;

            case WebView.HitTestResult.EDIT_TEXT_TYPE:
                //$FALL-THROUGH$
            default:
                break;
        }
        // True only for image hits, which consumes the press so default long-click handling does
        // not run.
        return needReturn;
    }
}
