/*
 * WebView that hosts a progress bar pinned to the visible top, and sets up settings, clients and
 * script bridges at construction. loadUrl and reload send URLs starting with the site prefix to a
 * background HtmlLoadTask, cancelling any earlier task, and pass every other URL to the standard
 * WebView path. Scrolling moves the progress bar so it stays in view. It also raises a hide or
 * show event once the offset has moved more than a screen height since the last event. Listeners,
 * the context and the view fields are package-visible state shared with the chrome and view
 * clients built here.
 */
package com.ta.util.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.R;
import com.ta.common.EmptyUtil;
import com.ta.common.FileChooser;
import com.ta.common.LogUtil;
import com.ta.common.ScreenUtils;
import com.ta.common.html.HtmlLoadTask;
import com.ta.common.DeviceUtils;
import com.ta.common.NetUtils;

public class WebViewCustom extends WebView {

    /**
     * Set false by loadUrl and true by reload before loading starts, so code that runs later can
     * tell the two apart.
     */
    protected boolean reloading;
    Context context;
    public String url;
    String sceneTitle;
    /**
     * One screen height in pixels: the scroll distance needed before onHide or onShow fires.
     */
    private int scrollThreshold;
    private boolean atTop;
    /**
     * Scroll offset at the last hide or show event, not at the last scroll, so small scrolls add
     * up until they pass the threshold.
     */
    private int lastScrollY;
    private float touchStartY = 0;
    PageLoadListener callback;
    private ViewStateListener scrollListener;
    private CustomWebChromeClient client = new CustomWebChromeClient(this);
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    ViewGroup landView;
    ProgressListener clientCallback;
    LinkClickListener linksListener;
    /**
     * Created only by setPhotoFragment, so it stays null until a fragment is given.
     */
    public FileChooser photoHelper;
    /**
     * Holds the latest load task so the next load can cancel it.
     */
    private HtmlLoadTask loadTask;
    private int touchSlop;
    public WebViewClient webViewClient = new CustomWebViewClient(this);
    public ProgressBarIndeterminate progressBar;
    /**
     * One tenth of the screen width in pixels, e.g. 108 on a screen 1080 pixels wide.
     */
    public int progressStep;
    Fragment photoFragment;

    @SuppressLint({"SetJavaScriptEnabled", "InflateParams"})
    public WebViewCustom(final Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollThreshold = ScreenUtils.getScreenHeight(context);
        progressStep = DeviceUtils.getScreenWidth(context) / 10;
        this.context = context;
        // Inflated with no parent and attached with absolute layout params, so the layout file's
        // own params are not used.
        this.progressBar = (ProgressBarIndeterminate) LayoutInflater.from(context).inflate(R.layout.progress_intermi, null);
        // WebView.LayoutParams place a child at an absolute x and y. Starting at 0,0 puts the bar
        // at the top, and onScrollChanged later moves its y with the scroll.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.height_web_progress), 0, 0);
        this.progressBar.setLayoutParams(params);
        addView(this.progressBar);
        // Below 4.2 a page could reach every public method through these objects, so they are
        // only offered from 4.2 on, where only the annotated ones are reachable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Two names map to separate instances of the same bridge class, so page scripts can
            // call it under either name.
            addJavascriptInterface(new JavascriptInterface(this, context), "imagelistner");
            addJavascriptInterface(new JavascriptInterface(this, context), "PhoneMessage");
        }

        setWebChromeClient(client);
        setWebViewClient(webViewClient);

        // Edit mode is the layout editor preview, where settings, the long-click listener and
        // cookie syncing are skipped.
        if (!isInEditMode()) {
            WebSettings webSettings = getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);// 启用支持缩放
            webSettings.setAllowFileAccess(true);// 支持文件读取
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);// 支持视窗调整网页宽度
            webSettings.setLoadWithOverviewMode(true);// 设置WebView做全屏大小缩放
            webSettings.setSavePassword(true);// 这个是WebView本身设置密码；
            webSettings.setSaveFormData(true); // 保存表单数据
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 打开js自动窗口
            webSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
            // Automatic image loading starts on from KitKat; on older releases it starts off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.setLoadsImagesAutomatically(true);
            } else {
                webSettings.setLoadsImagesAutomatically(false);
            }

            // 开启DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(true);
            // The cache mode is fixed once, at construction. With a network, pages load normally;
            // without one, a cached copy is used whenever present, even if stale.
            if (NetUtils.isNetworkAvailable(context)) {
                webSettings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webSettings.setDatabaseEnabled(true);
            webSettings.setGeolocationEnabled(true);// 启用地理定位
            // Long.MAX_VALUE sets no practical limit on the app cache size.
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            // 设置缓存与数据库路径
            webSettings.setAppCachePath(context.getDir("appcache", 0).getPath());
            webSettings.setDatabasePath(context.getDir("databases", 0).getPath());
            webSettings.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);

            setOnLongClickListener(new WebViewLongClickListener(this));
            // createInstance must come before getInstance, which throws if no instance exists yet.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Loads the given URL with a background task.
     *
     * @param isFirst
     */
    private void loadUrlWithTask(String url, boolean isFirst) {
        LogUtil.debug("url", url);
        // 取消现有线程
        if (this.loadTask != null)
            this.loadTask.cancel(true);

        // Each call replaces the task. cancel(true) only asks the previous one to stop, and the
        // new task starts regardless.
        this.loadTask = new HtmlLoadTask(this, url, this.getContext());
        // isFirst is passed as the task's parameter: true from loadUrl and false from reload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            this.loadTask.executeOnExecutor(HtmlLoadTask.EXECUTOR, isFirst);
        else
            this.loadTask.execute(isFirst);
    }

    /**
     * @param url 检查是否本站地址
     */
    final boolean isOwnSiteUrl(String url) {
        // Null or empty URLs never count as the site's own. Otherwise a plain prefix match
        // decides, so scheme and host must match exactly as written.
        return EmptyUtil.isEmpty(url) ? false : url.startsWith("http://site.example");
    }

    /**
     * 默认打开第一张图片,不管图片大小
     */
    public void openFirstImage() {
        // Runs a page script that takes the first img element, prefers its src_link attribute over
        // src, and hands the result to the imagelistner bridge. A page without images does
        // nothing, and below 4.2 the bridge is not registered.
        this.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); "
                + " if( objs.length > 0) {"
                + "        var imgSrc = objs[0].getAttribute("
                + "\"src_link\");"
                + "         if( imgSrc == null) { imgSrc = objs[0].src }"
                + "        window.imagelistner.openImage(imgSrc);" + "  }"
                + "})()");
    }

    /**
     * Stops what the view is loading, so a failed page leaves nothing half shown.
     */
    static void resetPage(WebViewCustom webView) {
        webView.stopLoading();
    }

    /**
     * Shows the bundled error page in place of the one that failed.
     */
    static void loadErrorPage(WebViewCustom webView, String errorPageUrl) {
        // This goes through the overridden loadUrl, so the error URL passes the same site-prefix
        // routing as any other.
        webView.loadUrl(errorPageUrl);
    }

    public CustomWebChromeClient getClent() {
        return client;
    }

    /**
     * 跳转回退
     */
    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void loadUrl(String url) {
        // Cleared before routing, so a task or client started from here sees a fresh load rather
        // than a reload.
        reloading = false;
        LogUtil.debug("url_load_Load", url + "==" + getTitle());

        if (this.isOwnSiteUrl(url))
            this.loadUrlWithTask(url, true);
        else
            super.loadUrl(url);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Negative offsets, such as from overscroll, are snapped back to 0.
        atTop = t <= 0;
        if (t < 0)
            this.scrollTo(0, 0);

        // Absolute children scroll with the content, so setting y to the scroll offset keeps the
        // bar at the visible top.
        LayoutParams layoutParams = (LayoutParams) this.progressBar.getLayoutParams();
        layoutParams.x = 0;
        layoutParams.y = t;
        this.progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);

        // A listener set through setOnCustomScroolChangeListener is told; else a hosting context
        // that listens.
        ViewStateListener listener = scrollListener != null ? scrollListener
                : context instanceof ViewStateListener ? (ViewStateListener) context : null;
        if (listener != null) {
            // A move of more than one screen height away from lastScrollY fires once and resets
            // the anchor. With a height of 1920, scrolling from 0 to 2000 calls onHide, and coming
            // back up to 79 or less calls onShow. Offset 0 never fires.
            if (t - lastScrollY > this.scrollThreshold && t != 0) {
                listener.onHide();
                lastScrollY = t;
            } else if (lastScrollY - t > this.scrollThreshold && t != 0) {
                listener.onShow();
                lastScrollY = t;
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * Reloads the current URL.
     */
    @Override
    public void reload() {
        // The flag is set before routing. Site pages are fetched again with isFirst false; any
        // other page uses the standard reload.
        reloading = true;
        String url = this.getUrl();
        LogUtil.debug("url_reload", "" + url);

        if (this.isOwnSiteUrl(url))
            this.loadUrlWithTask(url, false);
        else
            super.reload();
    }

    public void setCallback(PageLoadListener callback) {
        this.callback = callback;
    }

    public void setClientCallBack(ProgressListener callback) {
        this.clientCallback = callback;
    }

    /**
     * @param linksListener 设置内部跳转监听
     */
    public void setInLinksClicedListener(LinkClickListener linksListener) {
        this.linksListener = linksListener;
    }

    /**
     * @param scroolListener 设置新的滚动监听
     */
    public void setOnCustomScroolChangeListener(ViewStateListener scroolListener) {
        this.scrollListener = scroolListener;
    }

    public void setPhotoFragment(Fragment photoFragment) {
        this.photoFragment = photoFragment;
        // A new FileChooser is built on every call, tied to the fragment given.
        this.photoHelper = new FileChooser(context, photoFragment);
    }

    public void setSceneTitle(String sceneTitle) {
        this.sceneTitle = sceneTitle;
    }

    public void setlandView(ViewGroup landView) {
        this.landView = landView;
    }

}
