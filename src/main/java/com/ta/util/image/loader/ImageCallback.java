/*
 * Receives the requested url and its loaded bitmap, which may be null.
 */
package com.ta.util.image.loader;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onImageLoaded(String str, Bitmap bitmap);
}
