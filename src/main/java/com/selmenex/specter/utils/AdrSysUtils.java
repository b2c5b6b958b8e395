/*
 * Reports device and app facts as plain values: the OS release, wall-clock time, the time zone's
 * short name, the language, the app's version name, version code and package, and a root flag
 * based on su binaries. Failed package lookups are printed and leave null or 0.
 */
package com.selmenex.specter.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

public class AdrSysUtils {

    public static String getAndroidOSVersion() {
        return "android_" + Build.VERSION.RELEASE;
    }


    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // The false argument asks for the standard-time name even while daylight saving is in
        // effect, e.g. "PST" rather than "PDT" for Los Angeles.
        String displayName = tz.getDisplayName(false, TimeZone.SHORT);
        return displayName;
    }

    public static String getLanguage() {
        // Only the language code, without country, e.g. "zh" or "en".
        return Locale.getDefault().getLanguage();
    }

    /**
     * 返回当前程序版本名
     */
    public static String getAppVersionName(Context mcontext) {
        // Stays null if the package lookup fails; getAppVersionCode falls back to 0 in the same
        // case.
        String virsionname = null;
        try {
            // ---get the package info---
            PackageManager pm = mcontext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mcontext.getPackageName(), 0);
            virsionname = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return virsionname;
    }

    public static int getAppVersionCode(Context mcontext) {
        int virsioncode = 0;
        try {
            // ---get the package info---
            PackageManager pm = mcontext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mcontext.getPackageName(), 0);
            virsioncode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return virsioncode;
    }


    public static String getAppPackName(Context context) {
        String packageName = null;
        try {
            packageName = context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }


    /**
     * 判断当前手机是否已root，是返回"1"，否返回"0"
     */
    public static String isRoot() {
        File file1 = new File("/system/xbin/su");
        File file2 = new File("system/bin/su");
        // Returns "1" when either path exists and "0" only when neither does.
        return (!file1.exists() && !file2.exists()) ? "0" : "1";
    }


}
