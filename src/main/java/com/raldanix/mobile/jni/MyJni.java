/*
 * Loads the same native JNIKEY library as BkJni and adds a native getResult that takes no
 * arguments.
 */
package com.raldanix.mobile.jni;

/**
 * NDK签名校验
 */
public class MyJni {
    static {
        System.loadLibrary("JNIKEY");

    }

    public native String getResult();

    public native String getResultCode(String input);
}
