/*
 * Holds cache settings as public, mutable fields with fixed defaults. The cache directory is
 * resolved once, in the constructor, through CacheUtils.getCacheDirectory, which also creates it.
 */
package com.ta.util.cache;

import android.content.Context;

import java.io.File;

/**
 * <dl>
 * <dt><b>类描述:</b></dt>
 * <dd>缓存配置文件</dd>
 * </dl>
 */
public class CacheConfig {
    /**
     * Sizes are in bytes. 5 * 1024 * 1024 is 5242880, so memory defaults to 5 MiB and disk to 10
     * MiB.
     */
    public int memoryCacheSize = 5 * 1024 * 1024;
    public int diskCacheSize = 10 * 1024 * 1024;
    public int maxEntries = 100;
    public boolean memoryCacheEnabled = true;
    public boolean diskCacheEnabled = true;
    public boolean clearDiskOnStart = false;
    public boolean checkExpiry = false;

    public File directory;

    public CacheConfig(Context context, String fullPath) {
        directory = CacheUtils.getCacheDirectory(context, fullPath);
    }
}
