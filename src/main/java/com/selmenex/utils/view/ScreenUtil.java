/*
 * Returns the screen width in pixels, read from the display metrics of the App instance.
 */
package com.selmenex.utils.view;

import com.selmenex.component.application.App;

public class ScreenUtil {

	public static int getScreenWidth() {
		return App.getInstance().getResources().getDisplayMetrics().widthPixels;
	}
}
