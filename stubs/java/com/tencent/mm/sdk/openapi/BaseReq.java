/* Stand-in for the WeChat SDK (not served by any registry): it keeps what the app hands it and sends nothing. */
package com.tencent.mm.sdk.openapi;

public class BaseReq {
    public String transaction;
}
