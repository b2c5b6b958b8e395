/*
 * Wraps android.util.Log so that nothing is written when Constant.AppRunModel is RunModel.PRO and
 * null messages are dropped; the one-argument methods use the fixed tag.
 */
package com.selmenex.utils;

import android.util.Log;

import com.selmenex.config.Constant;

/**
 * 日志工具：正式环境不输出，消息为null时不输出
 */
public class LogManager {

	private static final String tag = "universityloan";

	private static boolean isLogOn() {
		// This is an identity comparison, so logging is on for every run model except PRO.
		return Constant.RunModel.PRO != Constant.AppRunModel;
	}

	public static void i(String logMessage) {
		i(tag, logMessage);
	}

	public static void d(String logMessage) {
		d(tag, logMessage);
	}

	public static void e(String logMessage) {
		e(tag, logMessage);
	}

	public static void i(String tag, String logMessage) {
		// Both conditions must hold, and a null message is skipped silently instead of being
		// written.
		if (isLogOn() && null != logMessage) {
			Log.i(tag, logMessage);
		}
	}

	public static void d(String tag, String logMessage) {
		if (isLogOn() && null != logMessage) {
			Log.d(tag, logMessage);
		}
	}

	public static void e(String tag, String logMessage) {
		if (isLogOn() && null != logMessage) {
			Log.e(tag, logMessage);
		}
	}

	public static void v(String tag, String logMessage) {
		if (isLogOn() && null != logMessage) {
			Log.v(tag, logMessage);
		}
	}
}
