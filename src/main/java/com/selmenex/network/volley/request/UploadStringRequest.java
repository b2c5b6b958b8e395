package com.selmenex.network.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.selmenex.config.Constant;
import com.selmenex.utils.LogManager;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A Volley string request whose body is the parameter map serialized as JSON rather than as
 * form-encoded pairs.
 */
public class UploadStringRequest extends StringRequest{

	/**
	 * Held as a TreeMap, so Gson writes the keys into the JSON in sorted order.
	 */
	private TreeMap<String, String> paramMap;

	public UploadStringRequest(int method, String url,
			Response.Listener<String> listener,
			com.android.volley.Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}
	
	public UploadStringRequest(int method, String url,
			Response.Listener<String> listener,
			com.android.volley.Response.ErrorListener errorListener,
			TreeMap<String, String> argParamMap) {
		super(method, url, listener, errorListener);
		paramMap = argParamMap;
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return this.paramMap;
	}
	
	@Override
	public byte[] getBody() throws AuthFailureError {
		Map<String, String> params = getParams();
		// A null or empty map sends no body at all, not "{}".
		if (params != null && params.size() > 0) {
			return encodeParameters(params, getParamsEncoding());
		}
		return null;
	}
	
	/**
	 * Serializes the parameters as a JSON body.
	 */
	private byte[] encodeParameters(Map params, String paramsEncoding) {

		try {
			Gson gson = new Gson();
			String strJson = NBSGsonInstrumentation.toJson(gson, params);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// paramsEncoding must name a charset Java knows; otherwise the catch below logs and
			// the request gets a null body.
			bos.write(strJson.getBytes(paramsEncoding));
			byte[] body = bos.toByteArray();
			bos.close();
			// The serialized body is logged only when not running in production mode.
			if(Constant.RunModel.PRO != Constant.AppRunModel){
				String param = new String(body);
				LogManager.d("UploadStringRequest   -->NetWork ParamsMap Post JSON ==" + param);
			}
			return body;
		} catch (Exception uee) {
			LogManager.e("UploadStringRequest    Error Post Request Body Byte!");
			if(null !=uee && null != uee.getMessage()){
				LogManager.e("UploadStringRequest   Error Message " + uee.getMessage());
			}
		}
		return null;
	}
	
	@Override
	public String getBodyContentType() {
		return "application/json";
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();

		// Volley's default headers are an immutable empty map, so a fresh HashMap is returned to
		// let callers add entries.
		if (headers == null || headers.equals(Collections.emptyMap())) {
			headers = new HashMap<String, String>();
		}
		return headers;
	}

	/**
	 * @param paramMap the paramMap to set
	 */
	public void setParamMap(TreeMap<String, String> paramMap) {
		this.paramMap = paramMap;
	}

	
}
