/*
 * Writes messages to the platform log, under the fixed "JYSpecter" tag or under a tag the caller
 * passes, but only when the app's run mode is not the production one. Null messages are dropped in
 * every case.
 */
package com.selmenex.specter.log;

import android.util.Log;

import com.selmenex.specter.config.Constant;

public class JYSpecterLog {

    private static final String tag = "JYSpecter";
    /**
     * Evaluated once when the class is loaded, so a later change to the run mode does not switch
     * logging on or off.
     */
    private static boolean LOG_ON = Constant.RunModel.PRO != Constant.AppRunModel;

    public static void i(String logMessage) {
        if (LOG_ON && null != logMessage) {
            Log.i(tag, logMessage);
        }
    }

    public static void d(String logMessage) {
        if (LOG_ON && null != logMessage) {
            Log.d(tag, logMessage);
        }
    }

    public static void e(String logMessage) {
        if (LOG_ON && null != logMessage) {
            Log.e(tag, logMessage);
        }
    }

    /**
     * The tag parameter shadows the class field, so these overloads log under whatever tag the
     * caller supplies.
     */
    public static void i(String tag, String logMessage) {
        if (LOG_ON && null != logMessage) {
            Log.i(tag, logMessage);
        }
    }

    public static void d(String tag, String logMessage) {
        if (LOG_ON && null != logMessage) {
            Log.d(tag, logMessage);
        }
    }

    public static void e(String tag, String logMessage) {
        if (LOG_ON && null != logMessage) {
            Log.e(tag, logMessage);
        }
    }
}
