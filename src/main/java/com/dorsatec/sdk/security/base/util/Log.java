/*
 * Wraps android.util.Log so that null messages are dropped and all output can be turned off
 * through LOG_ON, a compile-time constant.
 */
package com.dorsatec.sdk.security.base.util;

/**
 * <p>sdk 日志，消息为 null 时不输出</p>
 */
public class Log
{
    /**
     * Setting this to false silences all three levels.
     */
    private static final boolean LOG_ON = true;

    public static void d(String tag, String msg)
    {
        if (LOG_ON && msg != null)
        {
            android.util.Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg)
    {
        if (LOG_ON && msg != null)
        {
            android.util.Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg)
    {
        if (LOG_ON && msg != null)
        {
            android.util.Log.i(tag, msg);
        }
    }
}
