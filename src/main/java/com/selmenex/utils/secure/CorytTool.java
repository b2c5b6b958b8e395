/*
 * Returns the hex MD5 digest of a string's UTF-8 bytes.
 */
package com.selmenex.utils.secure;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class CorytTool {

	/** 字符串的MD5值（32位小写） */
	public static String ecodeByMD5(String str) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(str.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking to 0-255 keeps negative bytes at two digits, so -1 becomes "ff" and 16
				// bytes give 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
