/*
 * Wraps one HTTP call whose sending starts by itself. Constructing a subclass posts request() to
 * the main looper. request() checks the network, shows an optional progress dialog and lets the
 * subclass fill parameters. It then configures the client from the application and sends a GET,
 * which may be cached, or a POST. HttpCallbackImpl carries the response back: it dismisses the
 * dialog and calls onSuccess, or onFailure with a readable message. Subclasses supply getPath,
 * fillParams and the two result methods, and may override getCustomHeader and getCacheKey; callers
 * never invoke a send method.
 */
package com.ta.common;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.R;
import com.ta.BaseApplication;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

/**
 * HTTP请求封装
 *
 */
public abstract class BaseHttpRequest {
    protected BaseApplication app;
    protected AsyncHttpClient request;
    Context context;

    private boolean showProgress;

    /**
     * One callback is created per request and holds this instance, so it reaches the owner's
     * context, showErrorToast flag and result methods.
     */
    private AsyncHttpResponseHandler callback = new HttpCallbackImpl(this);

    private ProgressDialog progressDialog;

    /**
     * 是否显示错误提示
     */
    boolean showErrorToast;

    public BaseHttpRequest(Context context, boolean showProgress) {
        this(context, showProgress, true);
    }

    public BaseHttpRequest(Context context, boolean showProgress,
                           boolean showErrorToast) {
        this(context, showProgress, showErrorToast, 0);
    }

    public BaseHttpRequest(Context context, boolean showProgress,
                           boolean showErrorToast, int requestType) {
        this(context, showProgress, showErrorToast, requestType, 10 * 1000);
    }

    public BaseHttpRequest(Context context, boolean showProgress,
                           boolean showErrorToast, final int requestType, final int timeout) {
        this.context = context;
        this.showErrorToast = showErrorToast;
        // The cast requires the application context to be a BaseApplication; that object supplies
        // the HTTP client used in request().
        this.app = (BaseApplication) context.getApplicationContext();
        this.showProgress = showProgress;
        // A ProgressDialog is built only for a non-Application context, so a request started with
        // an Application keeps progressDialog null and never shows one.
        if (!(context instanceof Application)) {
            if (showProgress) {
                progressDialog = new ProgressDialog(context);
            }
        }

        // Sent from the main thread once the subclass's constructor has set the fields that
        // fillParams and the callbacks read.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                request(requestType, timeout);
            }
        });
    }

    /**
     * requestType 0 sends a GET and 1 sends a POST; any other value sends nothing and no callback
     * runs. The timeout is in milliseconds, 10 * 1000 by default.
     */
    private void request(int requestType, int timeout) {
        if (!NetUtils.isNetworkAvailable(app)) {
            if (showErrorToast) {
                ToastUtils.showToastRes(app, R.string.app_netnotexist);
            }
            // With no network the request ends here: onFailure runs directly on the main thread
            // with the resource text, and no dialog has been shown yet.
            onFailure(context.getString(R.string.app_netnotexist));
            return;
        }

        if (showProgress && progressDialog != null
                && progressDialog.getContext() != null) {
            progressDialog.show();
        }

        RequestParams params = new RequestParams();
        fillParams(params);

        // The custom header and the timeout are set on whatever client the application returns,
        // right before each send.
        request = app.getHttpClient();
        if (!EmptyUtil.isEmpty(getCustomHeader())) {
            request.setHeader(getCustomHeader());
        }
        request.setTimeout(timeout);
        String cacheKey = getCacheKey();
        LogUtil.log("HttpHandler", "请求发送："+getUrl()+"-参数-"+params.toString());
        if (requestType == 0) {
            // A null cache key sends a plain GET; a non-null key sends getCached with the encoded
            // parameter string and that key. POST never uses the cache.
            if (cacheKey == null) {
                request.get(getUrl(), params, callback);
            } else {
                request.getCached(null, getUrl(), params.getParamString(), cacheKey,
                        callback);
            }
        } else if (requestType == 1) {
            request.post(getUrl(), params, callback);
        }
    }

    protected String getCustomHeader() {
        return null;
    }

    /**
     * 填写HTTP业务参数
     */
    public abstract void fillParams(RequestParams params);

    /**
     * 请求成功回调
     */
    public abstract void onSuccess(String response);

    protected String getUrl() {
        return "http://app.example" + getPath();
    }

    /**
     * 请求失败回调
     *
     * @param errMsg 错误信息
     */
    public abstract void onFailure(String errMsg);

    /**
     * 请求缓存key
     */
    protected String getCacheKey() {
        return null;
    }

    public abstract String getPath();

    /**
     * Clearing the field makes later calls do nothing, for example when a second response arrives.
     * A dialog that is not showing is left untouched.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
