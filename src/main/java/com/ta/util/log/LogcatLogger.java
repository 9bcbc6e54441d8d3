/*
 * Logger that forwards each level straight to android.util.Log, using the className argument as
 * the tag. It writes every message whatever LogConfig.enabled holds.
 */
package com.ta.util.log;

import android.util.Log;

public class LogcatLogger implements Logger {
    @Override
    public void logVerbose(String className, String msg) {
        Log.v(className, msg);
    }

    @Override
    public void logDebug(String className, String msg) {
        Log.d(className, msg);
    }

    @Override
    public void logInfo(String className, String msg) {
        Log.i(className, msg);
    }

    @Override
    public void logWarn(String className, String msg) {
        Log.w(className, msg);
    }

    @Override
    public void logError(String className, String msg) {
        Log.e(className, msg);
    }
}
