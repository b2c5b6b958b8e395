/*
 * Null-safe string checks; isNull does not trim, so a blank " " does not count as null here.
 */
package com.selmenex.utils.kit;

public class StringUtil {

	/** null或空串 */
	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEquals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}
}
