/* Stand-in for the Weibo SDK (not served by any registry): it keeps what the app hands it; nothing is sent and no one signs in. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
