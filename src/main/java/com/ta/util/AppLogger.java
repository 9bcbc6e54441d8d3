/*
 * Static logging front end that sends each message to a Logcat sink and then to any sinks
 * registered in the map, but only while LogConfig.enabled is set.
 */
package com.ta.util;

import android.util.Log;

import com.ta.util.log.LogConfig;
import com.ta.util.log.LogcatLogger;
import com.ta.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class AppLogger {
	private static HashMap<String, Logger> sinks = new HashMap<String, Logger>();
	private static final Logger consoleSink = new LogcatLogger();

	private static void logObject(int level, Object object, String message) {
		// The tag is the class's simple name, e.g. "com.ta.Foo" gives "Foo"; a nested class keeps
		// its "$" part.
		String[] names = object.getClass().getName().split("\\.");
		dispatch(level, names[names.length - 1], message);
	}

	private static void dispatch(int level, String tag, String message) {
		if (LogConfig.enabled) {
			sendTo(consoleSink, level, tag, message);
			for (Map.Entry<String, Logger> entry : sinks.entrySet()) {
				Logger sink = entry.getValue();
				if (sink != null) {
					sendTo(sink, level, tag, message);
				}
			}
		}
	}

	/**
	 * Levels other than the five Log constants are dropped silently.
	 */
	private static void sendTo(Logger sink, int level, String tag, String message) {
		switch (level) {
		case Log.VERBOSE:
			sink.logVerbose(tag, message);
			break;
		case Log.DEBUG:
			sink.logDebug(tag, message);
			break;
		case Log.INFO:
			sink.logInfo(tag, message);
			break;
		case Log.WARN:
			sink.logWarn(tag, message);
			break;
		case Log.ERROR:
			sink.logError(tag, message);
			break;
		default:
			break;
		}
	}

	public static void debug(Object sender, String msg) {
		logObject(Log.DEBUG, sender, msg);
	}

	public static void verbose(String tag, String message) {
		dispatch(Log.VERBOSE, tag, message);
	}

	public static void error(Object sender, String message) {
		logObject(Log.ERROR, sender, message);
	}

	public static void info(Object object, String message) {
		logObject(Log.INFO, object, message);
	}
}
