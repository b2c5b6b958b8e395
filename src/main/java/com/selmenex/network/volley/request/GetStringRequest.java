/*
 * Volley GET request whose response body is optionally gunzipped and decoded with the header
 * charset, and whose cache entry and cache key follow a RequestInfo. The gzip flag sets both the
 * Accept-Encoding header and the unzip step, so the two always agree. The cache flag switches on
 * the custom key and the lifetime override. The short constructor supplies a default RequestInfo
 * and no parameter map, so with caching on its key is the MD5 of the unchanged URL.
 */
package com.selmenex.network.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.selmenex.network.GZIPUtils;
import com.selmenex.network.config.RequestInfo;
import com.selmenex.utils.secure.CorytTool;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * GET 网络请求，url 里面已经包含参数，已经拼接出整个地址
 */
public class GetStringRequest extends StringRequest {
	/** 网络请求和写入缓存的key */
	private String requestCacheMD5Key;
	private RequestInfo requestInfo;
	/** 参数用于缓存的key */
	private TreeMap<String, String> paramMap;

	public GetStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this(method, url, listener, errorListener, new RequestInfo(), null);
	}

	public GetStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, RequestInfo argRequestInfo,
			TreeMap<String, String> argParamMap) {
		super(method, url, listener, errorListener);
		requestInfo = argRequestInfo;
		paramMap = argParamMap;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map;
		if (requestInfo.isNeedGZIPBack()) {
			map = new HashMap<String, String>();
			// With gzip on, the map holds only this header and none from the base request.
			map.put("Accept-Encoding", "gzip");
		} else {
			map = super.getHeaders();
		}
		return map;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		byte[] responseData = null;
		if (requestInfo.isNeedGZIPBack()) {
			responseData = GZIPUtils.unGZip(response.data);
		} else {
			responseData = response.data;
		}
		String parsed;
		try {
			parsed = new String(responseData, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// Falls back to the platform default charset when the charset named in the headers is
			// unsupported.
			parsed = new String(responseData);
		}
		Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
		// An entry that is already expired when it arrives gets fresh lifetimes, counted in
		// seconds from now; for example, a time-to-live of 60 gives ttl = now + 60000 ms.
		if (cacheEntry != null && requestInfo.isNeedCache() && cacheEntry.isExpired()) {// 设置相对缓存过期时间
			long now = System.currentTimeMillis();
			cacheEntry.ttl = now + requestInfo.getTimeToLive() * 1000;
			cacheEntry.softTtl = now + requestInfo.getSoftTimeToLive() * 1000;
		}
		return Response.success(parsed, cacheEntry);
	}

	@Override
	public String getCacheKey() {
		if (requestInfo.isNeedCache()) {
			// The key is computed once and then reused, so later changes to the URL or the map do
			// not alter it.
			if (requestCacheMD5Key != null) {
				return requestCacheMD5Key;
			}
			String requestCacheUrl = getUrl();
			if (paramMap != null) {
				// The timestamp and signature pairs are cut out so that repeats of one query share
				// a key. Example: ...?id=5&current_time=123&sign=ab, with those map values,
				// becomes ...?id=5&& before hashing.
				String currentTimeUrl = "current_time=" + paramMap.get("current_time");
				String signUrl = "sign=" + paramMap.get("sign");
				if (requestCacheUrl.indexOf(currentTimeUrl) > 0) {
					requestCacheUrl = requestCacheUrl.replaceAll(currentTimeUrl, "");
				}
				if (requestCacheUrl.indexOf(signUrl) > 0) {
					requestCacheUrl = requestCacheUrl.replaceAll(signUrl, "");
				}
			}
			requestCacheMD5Key = CorytTool.ecodeByMD5(requestCacheUrl);
			return requestCacheMD5Key;
		}
		return super.getCacheKey();
	}

}
