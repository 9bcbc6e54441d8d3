/*
 * Orders files by last-modified time, oldest first, so ClearCacheTask's sort puts the least
 * recently used files at the front for deletion.
 */
package com.ta.util.image.loader;

import java.io.File;
import java.util.Comparator;

public class ModifiedTimeComparator implements Comparator {
    public int compareModified(File left, File right) {
        if (left.lastModified() > right.lastModified()) {
            return 1;
        }
        if (left.lastModified() == right.lastModified()) {
            return 0;
        }
        return -1;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareModified((File) obj, (File) obj2);
    }
}
