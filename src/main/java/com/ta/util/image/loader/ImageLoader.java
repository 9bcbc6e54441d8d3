/*
 * Binds images to ImageView widgets through an ImageCache. A cached bitmap is shown at once;
 * otherwise the error image is shown while an ImageViewCallback fills the view later.
 */
package com.ta.util.image.loader;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ta.BaseApplication;
import com.ta.common.UrlUtil;

public class ImageLoader {
    /**
     * When true, a numeric url is used directly as a resource id and bypasses the cache; the
     * constructor sets it false.
     */
    boolean useResIds;
    private ImageCache cache;
    private int errorRes;

    public ImageLoader(Context context) {
        this.cache = new ImageCache(context);
        this.useResIds = false;
        loadConfig(context);
    }

    /**
     * errorRes holds the default image resource id from BaseApplication and is used as the error
     * image. Otherwise it stays 0, which means no error image.
     */
    private void loadConfig(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (application instanceof BaseApplication) {
            this.errorRes = ((BaseApplication) application).getDefaultImageRes();
        }
    }

    public Bitmap display(ImageView v, String url) {
        // Defaults: frame size 1200 and cache directory "SOLO".
        return display(v, url, 1200, this.errorRes, "SOLO");
    }

    public Bitmap display(ImageView v, String url, int maxsize, int errorRes, String cache_dir) {
        Bitmap bitmap = null;
        if (this.useResIds && UrlUtil.isNumeric(url)) {
            v.setImageResource(Integer.valueOf(url));
        } else {
            // The tag records the latest url for this view. ImageViewCallback compares against it,
            // so a stale load for a reused view is ignored.
            v.setTag(url);
            bitmap = this.cache.load(url, cache_dir, maxsize, new ImageViewCallback(this, v));
            if (bitmap == null) {
                if (errorRes != 0) {
                    v.setImageResource(errorRes);
                }
            } else {
                v.setImageBitmap(bitmap);
            }
        }
        return bitmap;
    }

    public void clear() {
        this.cache.clear();
    }
}
