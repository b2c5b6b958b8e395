/*
 * Gesture-password page that also holds two public static, non-final values shared across the app:
 * an unlock-required flag that starts false, and an action string.
 */
package com.selmenex.loan.login;

import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 手势密码
 */
public class LockPatternAc extends BaseAc {

    /** 回到前台时是否需要手势解锁 */
    public static boolean isRequireUnLock = false;

    /** 验证手势密码 */
    public static String ACTION_COMPARE_PATTERN = "com.selmenex.universityloan.action.COMPARE_PATTERN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("手势密码");
    }
}
