/*
 * Handles the codes BaseUiListener posts. Code 0 gives the JSONObject to onResult. Code 1 shows an
 * alert with the UiError message and detail, then dismisses the MessageUtils dialog. Code 2 toasts
 * "onCancel", and other codes are ignored.
 */
package com.ta.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.UiError;

import org.json.JSONObject;

class ListenerHandler extends Handler {

    final BaseUiListener listener;

    ListenerHandler(BaseUiListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                // The cast requires onComplete to deliver a JSONObject; any other object throws
                // ClassCastException here.
                JSONObject json = (JSONObject) msg.obj;
                listener.onResult(json);
                break;
            case 1:
                UiError e = (UiError) msg.obj;
                MessageUtils.showAlert(listener.context, "errorMsg:" + e.errorMessage + "errorDetail:" + e.errorDetail, "onError");
                MessageUtils.dismissDialog();

                break;
            case 2:
                // The cast requires the listener's context to be an Activity.
                MessageUtils.showToast((Activity) listener.context, "onCancel");
                break;
            default:
                break;
        }
    }

}
