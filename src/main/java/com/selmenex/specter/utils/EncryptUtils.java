/*
 * Encrypts text for upload with AES, using a key derived from the factory's app key, and returns
 * Base64 text.
 */
package com.selmenex.specter.utils;

import android.util.Base64;

import com.selmenex.specter.factory.JYDeviceFactory;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上报数据加密：AES（ECB/PKCS5Padding），密钥为 appKey 的 MD5，结果为 Base64 文本
 */
public class EncryptUtils {

    public static String encryptByAES(String plain) throws Exception {
        // An MD5 digest is always 16 bytes, which fixes AES-128. String.valueOf turns a null app
        // key into the text "null" instead of failing.
        byte[] key = MessageDigest.getInstance("MD5").digest(
                String.valueOf(JYDeviceFactory.getInstance().getAppKey()).getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // NO_WRAP keeps the Base64 output on one line with no breaks.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
