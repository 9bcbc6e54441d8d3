/* Stand-in for the QQ SDK (not served by any registry): it keeps what the app hands it; nothing is sent and no one signs in. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
