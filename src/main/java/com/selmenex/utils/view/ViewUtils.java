/*
 * Helpers that return the screen height and a view's height, both in pixels.
 */
package com.selmenex.utils.view;

import android.view.View;

import com.selmenex.component.application.App;

public class ViewUtils {

	public static int getScreenHeight() {
		return App.getInstance().getResources().getDisplayMetrics().heightPixels;
	}

	/** 控件高度，未布局时先测量 */
	public static int getHeight(View view) {
		// A height of 0 is taken to mean the view has not been laid out, so the view is measured
		// without size limits instead.
		if (view.getHeight() == 0) {
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			return view.getMeasuredHeight();
		}
		return view.getHeight();
	}
}
