/* Stand-in for the QQ SDK (not served by any registry): it keeps what the app hands it; nothing is sent and no one signs in. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, String token) {
    }

    /** QQ sign-in is not available here: the listener is told so. */
    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ sign-in is not available", ""));
    }
}
