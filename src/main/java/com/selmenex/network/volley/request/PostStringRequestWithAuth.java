/*
 * Volley POST request that sends its parameters as form data or JSON, chosen by RequestInfo's
 * content type, and also carries a token. Every request sends the value stored under x-auth-token,
 * and every response with that header overwrites the stored value. All such requests share one
 * token through Store. Every override reads requestInfo, so the four-argument constructor must be
 * followed by setRequestInfo. The MD5 cache key covers the URL and the sorted parameters other
 * than the timestamp and signature, and is fixed the first time it is computed.
 */
package com.selmenex.network.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.selmenex.component.application.App;
import com.selmenex.config.Constant;
import com.selmenex.network.GZIPUtils;
import com.selmenex.network.config.RequestInfo;
import com.selmenex.store.datebase.Store;
import com.selmenex.utils.LogManager;
import com.selmenex.utils.secure.CorytTool;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class PostStringRequestWithAuth extends StringRequest {
	private final String TAG = "PostStringRequestWithAuth";
	private String requestCacheMD5Key;
	private RequestInfo requestInfo;
	private TreeMap<String, String> paramMap;

	public PostStringRequestWithAuth(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	public PostStringRequestWithAuth(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
			RequestInfo argRequestInfo, TreeMap<String, String> argParamMap) {
		super(method, url, listener, errorListener);
		requestInfo = argRequestInfo;
		paramMap = argParamMap;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The same map feeds the form body, the JSON body and the cache key.
		return paramMap;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] body;
		if ("form".equals(requestInfo.getContentType())) {
			// In form mode, the base class encodes the map from getParams as form data.
			body = super.getBody();
		} else {
			Map<String, String> params = getParams();
			if (params != null && params.size() > 0) {
				body = encodeParameters(params, getParamsEncoding());
			} else {
				// A null or empty map means the request carries no body.
				body = null;
			}
		}
		return body;
	}

	/**
	 * 将Post提交的参数编码为JSON字节
	 */
	private byte[] encodeParameters(Map paramsMap, String paramsEncoding) {
		try {
			Gson gson = new Gson();
			// The map becomes one JSON object of string pairs, in the map's iteration order,
			// encoded with Volley's parameter encoding.
			String strjson = NBSGsonInstrumentation.toJson(gson, paramsMap);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bos.write(strjson.getBytes(paramsEncoding));
			byte[] b = bos.toByteArray();
			bos.close();
			// The JSON is logged only when the app is not in the production run model.
			if (Constant.RunModel.PRO != Constant.AppRunModel) {
				String str = new String(b);
				LogManager.d("-->NetWork ParamsMap Post JSON ==" + str);
			}
			return b;
		} catch (Exception uee) {
			LogManager.e("Error Post Request Body Byte!");
			if (uee != null && uee.getMessage() != null) {
				LogManager.e("Error Message " + uee.getMessage());
			}
		}
		return null;

	}

	@Override
	public String getBodyContentType() {
		if ("form".equals(requestInfo.getContentType())) {
			// Volley默认的是
			// application/x-www-form-urlencoded; charset=UTF-8
			return super.getBodyContentType();
		}
		// Anything but form, including a null content type, is declared as JSON, matching getBody.
		return "application/json";
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		if (requestInfo.isNeedGZIPBack()) {
			map.put("Accept-Encoding", "gzip");
		} else {
			// The base headers are copied because the map the base class returns may not be
			// writable, and the token is put into it below.
			map = new HashMap<String, String>(super.getHeaders());
		}
		// Sent whichever branch ran; with no stored token, the value put is null.
		map.put("x-auth-token", Store.gets(App.appContext, "x-auth-token", null));
		return map;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		byte[] responseData = null;
		if (requestInfo.isNeedGZIPBack()) {
			responseData = GZIPUtils.unGZip(response
					.data);
		} else {
			responseData = response.data;
		}
		String parsed;
		try {
			parsed = new String(responseData,
					HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(responseData);
		}
		Map<String, String> header = response.headers;
		if (header != null) {
			// The name must match exactly, and the value saved here is what the next request's
			// getHeaders sends.
			if (header.containsKey("x-auth-token")) {
				Store.puts(App.appContext, "x-auth-token",
						header.get("x-auth-token"));
			}
		}
		Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
		if (cacheEntry != null && requestInfo.isNeedCache()
				&& cacheEntry.isExpired()) {// 设置相对缓存过期时间
			long now = System.currentTimeMillis();
			cacheEntry.ttl = now + requestInfo.getTimeToLive() * 1000;
			cacheEntry.softTtl = now + requestInfo.getSoftTimeToLive() * 1000;
		}
		return Response.success(parsed, cacheEntry);
	}

	public void setRequestInfo(RequestInfo requestInfo) {
		this.requestInfo = requestInfo;
	}

	/**
	 * Changes after the first getCacheKey call do not reach the stored key.
	 */
	public void setParamMap(TreeMap<String, String> paramMap) {
		this.paramMap = paramMap;
	}

	@Override
	public String getCacheKey() {
		if (requestInfo.isNeedCache()) {
			if (requestCacheMD5Key != null) {
				// The key is computed once per request and then returned unchanged.
				return requestCacheMD5Key;
			}
			StringBuffer requestCacheBuffer = new StringBuffer(getUrl());
			if (paramMap != null) {
				Set<Entry<String, String>> entry = paramMap.entrySet();
				for (Entry<String, String> item : entry) {
					if (item.getValue() != null) {
						String key = item.getKey();
						if (!"current_time".equals(key) && !"sign".equals(key)) {
							requestCacheBuffer.append("#" + key + "=" + item.getValue());
						}
					}
				}

			}
			requestCacheMD5Key = CorytTool.ecodeByMD5(requestCacheBuffer.toString());
			return requestCacheMD5Key;
		}
		return super.getCacheKey();
	}
}
