/*
 * Loads one bitmap off the main thread for ImageCache and hands it back on the main thread. The
 * source follows the url: http urls try the cache file and then download, numeric strings are
 * resource ids, and anything else is a file path. Each successful decode is put in the owner's
 * memory map as a soft reference under the task's key. onPostExecute then passes the result to the
 * callback, or recycles it if the cache was cleared meanwhile.
 */
package com.ta.util.image.loader;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ta.common.UrlUtil;
import com.ta.util.image.BitmapSampler;

import java.lang.ref.SoftReference;
import java.util.Arrays;

class LoadBitmapTask extends AsyncTask {
    final String cacheDir;
    final ImageCallback callback;
    final String key;
    final ImageCache owner;
    final int size;
    final String url;

    LoadBitmapTask(ImageCache owner, String url, String cache_dir, int size, String key, ImageCallback callback) {
        this.owner = owner;
        this.url = url;
        this.cacheDir = cache_dir;
        this.size = size;
        this.key = key;
        this.callback = callback;
    }

    protected Bitmap loadBitmap(Void... params) {
        // Skips all work once the cache has been cleared.
        if (!this.owner.active) {
            return null;
        }
        Bitmap bitmap;
        if (this.url.startsWith("http")) {
            // Try the disk cache first, then download and store the bytes
            bitmap = BitmapDecoder.decodeFile(ImageCache.getCacheFile(this.url, this.cacheDir, this.owner.context).getAbsolutePath(), this.size, this.size);
            if (bitmap != null) {
                this.owner.memory.put(this.key, new SoftReference<>(bitmap));
                return bitmap;
            }
            try {
                byte[] data = HttpUtil.fetchBytes(this.url, null, 1);
                if (data != null) {
                    bitmap = BitmapDecoder.decodeBytes(data, this.size, this.size);
                }
                if (bitmap != null) {
                    this.owner.memory.put(this.key, new SoftReference<>(bitmap));
                    // The raw downloaded bytes are stored, and the file name comes from the url
                    // alone, so every size shares one file and decodes it at its own size.
                    BitmapDecoder.saveBytes(data, ImageCache.getCacheFile(this.url, this.cacheDir, this.owner.context).getAbsolutePath());
                    return bitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        } else if (UrlUtil.isNumeric(this.url)) {
            bitmap = BitmapSampler.decodeResource(this.owner.context.getResources(), Integer.valueOf(this.url).intValue(), this.size, this.size);
            if (bitmap != null) {
                this.owner.memory.put(this.key, new SoftReference<>(bitmap));
                return bitmap;
            }
        } else {
            String url = this.url.startsWith("file://") ? this.url.replace("file://", "") : this.url;
            bitmap = BitmapSampler.decodeFile(url, this.size, this.size);
            if (bitmap != null) {
                this.owner.memory.put(this.key, new SoftReference<>(bitmap));
                return bitmap;
            }
        }
        return null;
    }

    protected void deliver(Bitmap result) {
        super.onPostExecute(result);
        Bitmap bitmap;
        if (this.owner.active) {
            // The callback also receives null when loading failed.
            this.callback.onImageLoaded(this.url, result);
        } else if (result != null && this.owner.memory.containsKey(this.key)) {
            bitmap = this.owner.memory.remove(this.key).get();
            this.owner.recycle(bitmap);
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // A plain execute() hands over an Object[], which can't be cast to Void[].
        return loadBitmap(Arrays.copyOf(objArr, objArr.length, Void[].class));
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliver((Bitmap) obj);
    }
}
