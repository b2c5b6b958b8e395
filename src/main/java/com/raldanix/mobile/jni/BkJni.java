/*
 * Loads the native JNIKEY library on first use; getResultCode runs in native code.
 */
package com.raldanix.mobile.jni;

/**
 * NDK签名校验
 */
public class BkJni {
    static {
        System.loadLibrary("JNIKEY");

    }

    public native String getResultCode(String input);
}
