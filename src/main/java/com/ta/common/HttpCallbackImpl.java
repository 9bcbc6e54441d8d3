/*
 * Bridges the async client's callbacks to one BaseHttpRequest. Both paths do nothing when the
 * owner's context is null. Otherwise they dismiss its progress dialog and call the owner's result
 * method. A failure is first mapped to a user message by exception type, then toasted if
 * showErrorToast is set.
 */
package com.ta.common;

import java.net.SocketTimeoutException;

import org.apache.http.client.HttpResponseException;

class HttpCallbackImpl extends com.ta.util.http.AsyncHttpResponseHandler {

    final BaseHttpRequest owner;

    HttpCallbackImpl(BaseHttpRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        // A null context stops the callback before the dialog or the owner's onSuccess is touched.
        if (owner.context == null) {
            return;
        }
        owner.dismissProgress();
        owner.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);

        if (owner.context == null) {
            return;
        }

        LogUtil.d("error", error + "\n" + "content:" + content + "\n"
                + "method:" + owner.getUrl());
        owner.dismissProgress();

        String errMsg;
        // Timeouts are checked before the broader IOException case, so they get their own message.
        // HttpResponseException keeps its own message, and anything that is not an IOException
        // gets the unknown-error text.
        if (error instanceof SocketTimeoutException
                || error instanceof org.apache.http.conn.ConnectTimeoutException) {
            errMsg = "连接超时，您的网络不给力啊!";
        } else if (error instanceof java.net.UnknownHostException
                || error instanceof java.net.SocketException) {
            errMsg = "无法连接到服务器...";
        } else if (error instanceof HttpResponseException) {
            HttpResponseException e = (HttpResponseException) error;
            LogUtil.log("onFailure", owner.getPath() + "===" + e);
            errMsg = e.getMessage();
        } else if (error instanceof java.io.IOException) {
            errMsg = "您的网络不给力啊!";
        } else {
            errMsg = "未知错误!";
        }

        if (owner.showErrorToast) {
            ToastUtils.showToast(owner.context, errMsg);
        }

        LogUtil.log("onFailure", owner.getPath() + "===" + error + "===" + errMsg);
        owner.onFailure(errMsg);
    }
}
