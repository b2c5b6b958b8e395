/*
 * Null-tolerant string checks: two nulls are equal, null counts as empty, and a substring test
 * with either side null is false.
 */
package com.selmenex.specter.utils;

public class StringUtils {

    public static boolean isEquals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static boolean isExistSubString(String src, String sub) {
        return src != null && sub != null && src.contains(sub);
    }
}
