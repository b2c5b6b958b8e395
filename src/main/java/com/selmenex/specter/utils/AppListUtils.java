/*
 * Counts system apps and lists user-installed package names, asking the package manager for the
 * installed list on each call and telling the two apart by FLAG_SYSTEM.
 */
package com.selmenex.specter.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * 已安装应用
 */
public class AppListUtils {

    /** 系统应用个数 */
    public static int getSysAppCount(Context context) {
        int count = 0;
        // Flags value 0 asks for no extra package details.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // Packages without applicationInfo are skipped here but are listed as user apps by
            // getUserAPPNames.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                count++;
            }
        }
        return count;
    }

    /** 用户安装的应用包名，以逗号分隔 */
    public static String getUserAPPNames(Context context) {
        StringBuilder names = new StringBuilder();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (names.length() > 0) {
                    names.append(",");
                }
                // For example, two user apps give "a.b,c.d", and none gives an empty string.
                names.append(info.packageName);
            }
        }
        return names.toString();
    }
}
