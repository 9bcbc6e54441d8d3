/* Stand-in for the WeChat SDK (not served by any registry): it keeps what the app hands it and sends nothing. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
