/*
 * Reads screen facts as strings: the pixel size from the display metrics, and the brightness
 * system setting.
 */
package com.selmenex.specter.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 屏幕信息
 */
public class AdrScreenUtils {

    /** 宽x高（像素） */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width first, for example "1080x1920".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** 亮度 0~255，取不到时为空串 */
    public static String getScreenBrightness(Context context) {
        try {
            return String.valueOf(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        } catch (Settings.SettingNotFoundException e) {
            return "";
        }
    }
}
