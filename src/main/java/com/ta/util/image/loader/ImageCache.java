/*
 * Two-level bitmap cache: a memory map of soft references keyed by size plus url, backed by files
 * in a cache directory. load answers synchronously only from memory. On a miss it starts a
 * LoadBitmapTask, which fills the map and reports through the callback later. The first load also
 * starts a ClearCacheTask to trim the directory, and clear() marks the cache inactive so running
 * tasks discard their results.
 */
package com.ta.util.image.loader;

import android.content.Context;
import android.graphics.Bitmap;

import com.ta.common.UrlUtil;
import com.ta.util.cache.CacheUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {
    /**
     * Read by LoadBitmapTask. Once clear() sets it false, nothing sets it true again, so later
     * tasks return nothing.
     */
    boolean active;
    private boolean cleanupPending;
    Context context;
    // Filled by the loading tasks' background threads while the main thread reads it.
    ConcurrentHashMap<String, SoftReference<Bitmap>> memory;

    public ImageCache(Context context) {
        this.active = true;
        this.cleanupPending = true;
        this.context = context;
        this.memory = new ConcurrentHashMap<>();
    }

    public static File getCacheFile(String url, String cache_dir, Context context) {
        File cacheDir = CacheUtils.getCacheDirectory(context, cache_dir);
        String filename = UrlUtil.getFileName(url);
        File file = new File(cacheDir, filename);
        // Touching the modified time of an existing file marks it as recently used, so
        // ClearCacheTask's oldest-first deletion keeps it.
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
        return file;
    }

    public static File getCacheFileWithSuffix(String url, String cache_dir, Context context, String suffix) {
        File cacheDir = CacheUtils.getDiskCacheDirectory(context, cache_dir);
        String filename = UrlUtil.getFileNameWithSuffix(url, suffix);
        File file = new File(cacheDir, filename);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
        return file;
    }

    final void recycle(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public static void cleanDirectory(String path, int maxSize) {
        new ClearCacheTask(path, maxSize).execute(new Void[0]);
    }

    public static File getJpgCacheFile(String url, String cache_dir, Context context) {
        return getCacheFileWithSuffix(url, cache_dir, context, ".jpg");
    }

    public Bitmap load(String url, String cache_dir, int maxSize, ImageCallback callback) {
        // The disk cache directory is trimmed once, on the first load
        if (this.cleanupPending) {
            this.cleanupPending = false;
            // The limit is passed as 10 and compared against the directory total in megabytes.
            cleanDirectory(CacheUtils.getCacheDirectory(this.context, cache_dir).getAbsolutePath(), 10);
        }
        String key = maxSize + url;
        if (this.memory.containsKey(key)) {
            Bitmap r = this.memory.get(key).get();
            if (r != null) {
                return r;
            }
            // The soft reference was cleared by the garbage collector, so the stale entry is
            // dropped and the bitmap reloaded.
            this.memory.remove(key);
        }
        if (url == null || "".equals(url)) {
            return null;
        }
        new LoadBitmapTask(this, url, cache_dir, maxSize, key, callback).execute(new Void[0]);
        return null;
    }

    public void clear() {
        this.active = false;
        for (Map.Entry<String, SoftReference<Bitmap>> entry : this.memory.entrySet()) {
            recycle(entry.getValue().get());
        }
        this.memory.clear();
    }
}
