/*
 * Holds one static, mutable flag, true by default, for switching log output on or off.
 */
package com.ta.util.log;

public class LogConfig {
    /**
     * 全局控制日志的输出与否
     */
    public static boolean enabled = true;
}
