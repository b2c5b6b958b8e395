/*
 * Builds request signatures and response check signatures as MD5 digests over key=value text
 * joined by &, with one of two keys appended; each key is read once from SecretKey. Requests go
 * through createClientSignV4. Responses are first turned into sorted maps and lists by
 * formatMapJSON or formatListJSON, flattened by formateSign or formateDecodeListSign, then hashed
 * by getEcodeSign. Both sides must build the same text, so the order of keys and how each value is
 * rendered decide whether signatures match.
 */
package com.selmenex.network;

import com.selmenex.utils.secretkey.SecretKey;
import com.selmenex.utils.secure.CorytTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求签名与响应验签。签名原文：按key排序的 key=value，以&连接（sign与null值不参与），
 * 末尾拼上加密key，取MD5。
 */
public class SignUtils {

	/** 加密key，取一次 */
	private static final String SIGN_KEY = new SecretKey().getSecretKey();
	/** check 加密key，取一次 */
	private static final String CHECK_KEY = new SecretKey().getSecretKeys();

	/**
	 * 请求参数签名
	 */
	public static String createClientSignV4(TreeMap<String, String> params) {
		// TreeMap iterates in ascending key order. For example, {b=2, a=1, sign=x} gives "a=1&b=2"
		// before the key is appended.
		StringBuilder base = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() != null && !"sign".equals(entry.getKey())) {
				if (base.length() > 0) {
					base.append("&");
				}
				base.append(entry.getKey()).append("=").append(entry.getValue());
			}
		}
		return CorytTool.ecodeByMD5(base.append(SIGN_KEY).toString());
	}

	/**
	 * JSON对象转为TreeMap：对象为TreeMap，数组为List，其余值为String
	 */
	public static TreeMap<String, Object> formatMapJSON(String json) throws JSONException {
		return toMap(new JSONObject(json));
	}

	/**
	 * Top-level JSON array version; it uses the same value rules as formatMapJSON.
	 */
	public static List<Object> formatListJSON(String json) throws JSONException {
		return toList(new JSONArray(json));
	}

	/**
	 * 响应对象的签名原文
	 */
	public static String formateSign(Map<String, Object> map) {
		// Every entry is written, a sign key included, in the map's own order. Maps from
		// formatMapJSON are TreeMaps, so their keys come out sorted. A nested map or list is
		// written through its toString.
		StringBuilder base = new StringBuilder();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (base.length() > 0) {
				base.append("&");
			}
			base.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return base.toString();
	}

	/**
	 * 响应数组的签名原文：各元素的原文以&连接
	 */
	public static String formateDecodeListSign(List<Object> list) {
		StringBuilder base = new StringBuilder();
		for (Object item : list) {
			if (base.length() > 0) {
				base.append("&");
			}
			// Map items are flattened with formateSign, and anything else, a nested list included,
			// goes in through its toString. For example, a list of {a=1} and "x" gives "a=1&x".
			base.append(item instanceof Map ? formateSign((Map<String, Object>) item) : item);
		}
		return base.toString();
	}

	/**
	 * 验签用的签名
	 */
	public static String getEcodeSign(String base) {
		// Same MD5 step as for requests, but using the check key.
		return CorytTool.ecodeByMD5(base + CHECK_KEY);
	}

	private static TreeMap<String, Object> toMap(JSONObject jsonObject) throws JSONException {
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		JSONArray names = jsonObject.names();
		// org.json gives null names for an empty object; the loop test covers that case and
		// returns an empty map.
		for (int i = 0; names != null && i < names.length(); i++) {
			String key = names.getString(i);
			map.put(key, toValue(jsonObject.get(key)));
		}
		return map;
	}

	private static List<Object> toList(JSONArray jsonArray) throws JSONException {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < jsonArray.length(); i++) {
			list.add(toValue(jsonArray.get(i)));
		}
		return list;
	}

	private static Object toValue(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		} else if (value instanceof JSONArray) {
			return toList((JSONArray) value);
		} else if (value == JSONObject.NULL) {
			// JSON null becomes an empty string, so it signs as "key=" with nothing after it.
			return "";
		}
		// Numbers and booleans become their String.valueOf text; for example, true becomes "true".
		return String.valueOf(value);
	}
}
