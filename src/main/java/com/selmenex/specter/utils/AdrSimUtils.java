/*
 * Returns the operator from AdrNetWorkUtils, or null, not an empty string, when a
 * SecurityException is thrown.
 */
package com.selmenex.specter.utils;

import android.content.Context;

/**
 * SIM 卡信息
 */
public class AdrSimUtils {

    /** 运营商 */
    public static String getOperator(Context context) {
        try {
            return AdrNetWorkUtils.getTelephoneOperator(context);
        } catch (SecurityException e) {
            return null;
        }
    }
}
