/*
 * Abstract cache-item base holding a private JPEG compression format constant.
 */
package com.ta.util.image;

import android.graphics.Bitmap;

import com.ta.util.cache.CacheItem;

public abstract class BaseImageTool extends CacheItem {
    private static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
}
