/*
 * Contract for five-level logging; each method takes a tag-like class name and a message.
 */
package com.ta.util.log;

public interface Logger {

    void logVerbose(String className, String msg);

    void logDebug(String className, String msg);

    void logInfo(String className, String msg);

    void logWarn(String className, String msg);

    void logError(String className, String msg);
}
