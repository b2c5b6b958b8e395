/*
 * Page and event tracking calls that only write a debug line through LogManager under a fixed tag,
 * so they follow its run-mode switch and never use the context.
 */
package com.selmenex.utils.collect;

import android.content.Context;

import com.selmenex.utils.LogManager;

/**
 * 数据统计。Stand-in for the Adobe Mobile analytics SDK (an outside service): it only logs.
 */
public class AdobeAnalyticsUtil {

	public static void trackPageState(Context context, String pageName) {
		LogManager.d("AdobeAnalytics", "page: " + pageName);
	}

	public static void trackEvent(Context context, String category, String label) {
		LogManager.d("AdobeAnalytics", "event: " + category + " / " + label);
	}
}
