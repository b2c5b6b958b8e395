package com.selmenex.network.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.selmenex.component.application.App;
import com.selmenex.network.GZIPUtils;
import com.selmenex.network.multipart.MultipartRequestParams;
import com.selmenex.store.datebase.Store;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传请求：参数以 multipart/form-data 提交
 */
public class UploadRequest extends Request<String> {

	private static final String BOUNDARY = "----UploadRequestBoundary";

	private final MultipartRequestParams params;
	private final Response.Listener<String> listener;

	public UploadRequest(MultipartRequestParams params, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.params = params;
		this.listener = listener;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.getStringParams().entrySet()) {
			if (entry.getValue() != null) {
				body.append("--").append(BOUNDARY).append("\r\n");
				body.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n");
				body.append(entry.getValue()).append("\r\n");
			}
		}
		body.append("--").append(BOUNDARY).append("--\r\n");
		try {
			return body.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return body.toString().getBytes();
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Accept-Encoding", "gzip");
		map.put("x-auth-token", Store.gets(App.appContext, "x-auth-token", null));
		return map;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		byte[] data = GZIPUtils.unGZip(response.data);
		String parsed;
		try {
			parsed = new String(data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}
}
