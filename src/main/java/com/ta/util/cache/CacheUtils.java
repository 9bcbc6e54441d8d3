/*
 * Resolves and creates cache directories and reports free space on a volume. External storage is
 * chosen when it is mounted or not removable; otherwise the app-private cache directory is used.
 * getCacheDirectory nests the requested path under the package folder on external storage, while
 * getDiskCacheDirectory nests it directly under the storage root. Each directory method calls
 * mkdirs when the folder is missing and returns the File whatever that call reports.
 */
package com.ta.util.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.ta.common.ExecutorUtil;

import java.io.File;

/**
 * TargetApi(9) lets lint accept the Gingerbread-only calls below; each of them is reached only
 * after ExecutorUtil.hasGingerbread returns true.
 */
@TargetApi(9)
public class CacheUtils {

    public static long getAvailableSpace(File f) {
        // Newer releases ask File.getUsableSpace directly. Older ones multiply free blocks by
        // block size from StatFs, e.g. 1000 blocks of 4096 bytes give 4096000.
        if (ExecutorUtil.hasGingerbread())
            return f.getUsableSpace();
        else {
        	 StatFs stat = new StatFs(f.getPath());
             // Holding both values in long variables makes the multiplication long, so large
             // volumes do not overflow int arithmetic.
             long blockSize = stat.getBlockSize();
             long availableBlocks = stat.getAvailableBlocks();
             return availableBlocks * blockSize;
        }
    }

    /**
     * 获得缓存文件夹
     */
    public static File getExternalCacheDir(Context context) {
        // Builds the per-package folder under the external storage root, of the form
        // /Android/data/<package name>/cache/.
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        File cacheDirFile = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        return cacheDirFile;
    }

    /**
     * 获得缓存目录
     */
    public static File getCacheDirectory(Context context, String fullPath) {
        String cachePath;
        // External storage is used when it is mounted, or when it is built in even if the state
        // check fails. Below Gingerbread it always counts as removable, so only the mounted state
        // decides there.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !isExternalStorageRemovable()) {
            cachePath = getExternalCacheDir(context).getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // fullPath is appended as given, so it may hold several nested segments; mkdirs creates
        // all of them at once.
        File dir = new File(cachePath + File.separator + fullPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 低版本上外部存储视为可移除
     */
    public static boolean isExternalStorageRemovable() {
        // Environment.isExternalStorageRemovable exists only from API 9, so older releases report
        // true and take the removable branch.
        return ExecutorUtil.hasGingerbread() ? Environment.isExternalStorageRemovable() : true;
    }

    /***
     * 获取sd卡存储中分配的缓存目录
     *
     * @param uniqueName 指定的缓存文件夹
     */
    public static File getDiskCacheDirectory(Context context, String uniqueName) {
        final String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !isExternalStorageRemovable())
            cachePath = Environment.getExternalStorageDirectory().getPath();
        else
            cachePath = context.getCacheDir().getPath();
        // Unlike getCacheDirectory, the name goes straight under the storage root rather than
        // under the package folder.
        File file = new File(cachePath + File.separator + uniqueName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

}
