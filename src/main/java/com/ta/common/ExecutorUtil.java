/*
 * Compares the running platform level with fixed version codes, so callers can gate features by
 * API level.
 */
package com.ta.common;

import android.os.Build;

public class ExecutorUtil {

    /**
     * SerialExecutor needs java.util.ArrayDeque's API 11 behaviour.
     */
    public static boolean isSerialExecutorEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
