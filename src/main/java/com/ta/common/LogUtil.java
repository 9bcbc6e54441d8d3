/*
 * Static logging helpers that write only while LogConfig.enabled is true, so one flag silences
 * them all.
 */
package com.ta.common;

import android.util.Log;

import com.ta.util.log.LogConfig;

/**
 * Logcat output that LogConfig.enabled switches on and off.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        if (LogConfig.enabled) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (LogConfig.enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * A short alias; it behaves exactly as debug.
     */
    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void print(String tag, String msg) {
        if (LogConfig.enabled) {
            // Writes to standard output instead of Log, prefixed by the tag.
            System.out.println(tag + ": " + msg);
        }
    }

    public static void logError(String tag, String msg, Throwable error) {
        if (LogConfig.enabled) {
            Log.e(tag, msg, error);
        }
    }
}
