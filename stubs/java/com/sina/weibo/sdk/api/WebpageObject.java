/* Stand-in for the Weibo SDK (not served by any registry): it keeps what the app hands it; nothing is sent and no one signs in. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String actionUrl;
    public String description;
    public String title;
    public String defaultText;
    public String identify;
    public ImageObject thumb;

    public void setThumbImage(Bitmap bitmap) {
        thumb = new ImageObject();
        thumb.setImageObject(bitmap);
    }
}
