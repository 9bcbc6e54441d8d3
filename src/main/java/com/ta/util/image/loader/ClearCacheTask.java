package com.ta.util.image.loader;

import android.os.AsyncTask;
import android.os.Environment;

import com.ta.util.cache.CacheUtils;

import java.io.File;
import java.util.Arrays;

/**
 * Trims one cache directory on a background thread; maxSize is in MB.
 */
final class ClearCacheTask extends AsyncTask {
    final int maxSize;
    final String path;

    ClearCacheTask(String path, int maxSize) {
        this.path = path;
        this.maxSize = maxSize;
    }

    protected Void cleanup(Void... params) {
        File dir = new File(this.path);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                int totalSize = 0;
                for (int i = 0; i < files.length; i++) {
                    totalSize = (int) (totalSize + files[i].length());
                }
                boolean overSizeLimit = false;
                // 1048576 bytes make one MB.
                if (totalSize / 1048576 > this.maxSize) {
                    overSizeLimit = true;
                }
                boolean enoughFreeSpace = false;
                // enoughFreeSpace is true when at least 10 MB are free on external storage.
                if (10L <= CacheUtils.getAvailableSpace(Environment.getExternalStorageDirectory()) / 1048576L) {
                    enoughFreeSpace = true;
                }
                // Over the size limit (in MB) or under 10 MB free: delete the oldest 40% of the files
                if (overSizeLimit || !enoughFreeSpace) {
                    // Example: 10 files give (int)(4 + 1) = 5 deletions, and a single file gives
                    // 1.
                    int num = (int) (0.4d * files.length + 1.0d);
                    // Sorted ascending by modified time, so the oldest come first.
                    Arrays.sort(files, new ModifiedTimeComparator());
                    for (int i = 0; i < num; i++) {
                        // With an empty directory num is 1, so the bound check is needed.
                        // Subdirectories are skipped but still count toward num.
                        if (i < files.length && files[i].isFile()) {
                            files[i].delete();
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // A plain execute() hands over an Object[], which can't be cast to Void[].
        return cleanup(Arrays.copyOf(objArr, objArr.length, Void[].class));
    }
}
