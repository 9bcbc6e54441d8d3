/*
 * Moves the IUiListener callbacks onto a ListenerHandler. Each callback posts a message code: 0
 * for complete, 1 for error, 2 for cancel. The handler turns that code into onResult, an alert or
 * a toast on its own thread. Subclasses implement only onResult.
 */
package com.ta.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public abstract class BaseUiListener implements IUiListener {

    Context context;
    private String name;

    public BaseUiListener(Context context, String name) {
        this.context = context;
        this.name = name;
    }


    /**
     * Created with the listener, so the handler binds to the looper of the constructing thread,
     * and messages are handled there.
     */
    private Handler handler = new ListenerHandler(this);
    /**
     * Each callback checks this flag and sends nothing while it is true.
     */
    private boolean cancelled;

    protected abstract void onResult(JSONObject json);



    @Override
    public void onCancel() {
        if (!cancelled) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onComplete(Object json) {
        if (!cancelled) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = json;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(UiError e) {
        if (!cancelled) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = e;
            handler.sendMessage(msg);
        }
    }


}
