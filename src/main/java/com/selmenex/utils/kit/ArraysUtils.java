/*
 * Emptiness checks for lists that treat a null list as empty.
 */
package com.selmenex.utils.kit;

import java.util.List;

public class ArraysUtils {

	public static boolean isEmptyList(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNotEmpty(List<?> list) {
		return !isEmptyList(list);
	}
}
