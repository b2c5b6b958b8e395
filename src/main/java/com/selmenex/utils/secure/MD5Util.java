/*
 * Hashes a string through CorytTool, or maps each character with an XOR.
 */
package com.selmenex.utils.secure;

/**
 * 手势密码加密
 */
public class MD5Util {

	public static String string2MD5(String inStr) {
		return CorytTool.ecodeByMD5(inStr);
	}

	/** 可逆的加密：再执行一次即解密 */
	public static String convertMD5(String inStr) {
		char[] a = inStr.toCharArray();
		for (int i = 0; i < a.length; i++) {
			// XOR with the same character twice restores the original, so a second call returns
			// the input.
			a[i] = (char) (a[i] ^ 't');
		}
		return new String(a);
	}
}
