/*
 * Web screen that loads the "url" extra into a custom web view. It passes activity results to the
 * view's photo helper, and Back steps through the page history before leaving the screen.
 */
package com.selnedex.enjoyeveryday.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ta.BaseSubActivity;
import com.ta.common.LogUtil;
import com.ta.util.customview.WebViewCustom;
import com.selnedex.enjoyeveryday.R;

/**
 * 优惠信息
 *
 * @menu 优惠信息
 */
public class LinkActivity extends BaseSubActivity {

  private WebViewCustom webView;

  @Override protected String getPageName() {
    return "优惠信息";
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_link);
    webView = (WebViewCustom) findViewById(R.id.webview_link);
    String url = getIntent().getStringExtra("url");
    // A null or empty url leaves the web view blank.
    if (url != null && !"".equals(url)) {
      LogUtil.debug("url", url);
      webView.loadUrl(url);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A picture picked for the page's file input goes back to the page.
    if (webView.photoHelper != null) {
      webView.photoHelper.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While the web view has history, Back moves back one page. Otherwise the key goes to the
    // default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
