/*
 * Parses a string as a JSON object and returns an empty object for null or for text that is not an
 * object, such as "abc" or "[1]".
 */
package com.selmenex.common.payment.yintong.pay.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseHelper {

	/** 字符串转为 JSON 对象，不是 JSON 时为空对象 */
	public static JSONObject string2JSON(String str) {
		try {
			return new JSONObject(str);
		} catch (JSONException | NullPointerException e) {
			return new JSONObject();
		}
	}
}
