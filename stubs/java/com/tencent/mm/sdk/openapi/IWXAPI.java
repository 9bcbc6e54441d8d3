/* Stand-in for the WeChat SDK (not served by any registry): it keeps what the app hands it and sends nothing. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /**
     * Hands a response carried in the intent (extras "errCode" and "errStr") to the handler.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
