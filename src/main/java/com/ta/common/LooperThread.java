/*
 * A thread that prepares a Looper and loops on it until the looper quits; run never reads the
 * CrashHandler it holds.
 */
package com.ta.common;

import android.os.Looper;

class LooperThread extends Thread {
    final CrashHandler crashHandler;

    LooperThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    public void run() {
        Looper.prepare();
        Looper.loop();

    }
}
