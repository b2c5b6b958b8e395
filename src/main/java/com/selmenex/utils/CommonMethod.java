/*
 * Static checks and conversions for strings and objects, each of which takes null without
 * throwing.
 */
package com.selmenex.utils;

/**
 * 通用校验与转换
 */
public class CommonMethod {

    /** 是否为数字（整数或小数） */
    public static boolean publicAmountRegxCheck(String str) {
        // "12" and "12.5" pass, while "-1", ".5" and "12." fail.
        return str != null && str.matches("^\\d+(\\.\\d+)?$");
    }

    /** null 或去掉空格后为空串 */
    public static boolean isNullOrEmpty(Object obj) {
        return obj == null || obj.toString().trim().length() == 0;
    }

    /** 转为整数，不是整数时为 0 */
    public static int toInt(Object obj) {
        try {
            return Integer.parseInt(obj.toString().trim());
        } catch (Exception e) {
            // Null input, "3.5" and numbers beyond the int range all end here and give 0.
            return 0;
        }
    }
}
