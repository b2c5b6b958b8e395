/*
 * Builds Volley requests from a configuration looked up by key, adds them to one shared queue, and
 * turns each server reply into a callback. sendRequest and doUpLoadRequest look up the RequestInfo
 * and pick a result parser. They then add default parameters and a signature, and fill URL
 * placeholders before the request is created. doSendRequest chooses the HTTP method and URL form
 * from the configured request type, tags the request by callback class and request code, and sets
 * its timeout. NetWorkSucceedBackListener reads the JSON envelope, checks the code and, when
 * configured, the signature, then converts "result" through the chosen IResultInfo. The factory is
 * a lazily created singleton, so every caller shares mQueue.
 */
package com.selmenex.network;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.selmenex.component.application.App;
import com.selmenex.network.config.RequestInfo;
import com.selmenex.network.config.SysRequestConstantKit;
import com.selmenex.network.exception.RequestErrorException;
import com.selmenex.network.multipart.MultipartRequestParams;
import com.selmenex.network.volley.VolleyEx;
import com.selmenex.network.volley.request.GetStringRequestWithAuth;
import com.selmenex.network.volley.request.PostStringRequestWithAuth;
import com.selmenex.network.volley.request.UploadRequest;
import com.selmenex.store.datebase.Store;
import com.selmenex.utils.LogManager;
import com.selmenex.utils.kit.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建网络请求任务(Volley)
 */
public class HttpTaskFactory {
	private static final String TAG = "HttpTaskFactory";
	
	/**
	 * The single queue behind every request this factory sends; cancelRequest filters it by tag.
	 */
	private RequestQueue mQueue;
	/**
	 * volatile lets the double-checked lock in getFactory publish a fully constructed instance to
	 * other threads.
	 */
	private static volatile HttpTaskFactory instance;

	/**
	 * Private, so getFactory is the only way to obtain the factory and its queue.
	 */
	private HttpTaskFactory(){
		mQueue = VolleyEx.newRequestQueue(App.appContext);
	}
	
	/**
	 * The outer check skips locking once the instance exists; the inner check stops two threads
	 * that both passed the first check from creating two instances.
	 */
	public static HttpTaskFactory getFactory() {
		if (instance == null) {
			synchronized (HttpTaskFactory.class) {
				if (instance == null) {
					instance = new HttpTaskFactory();
				}
			}
		}
		return instance;
	}

	public void sendRequest(IHttpCallback contextCallback,
			int requestCode, String rquestKey,
			TreeMap<String, String> paramMap) {
		 
		// A null parser means getRequestResultInfo derives one from the configuration.
		sendRequest(contextCallback, requestCode, rquestKey, paramMap, null);
	}
	 
	public void sendRequest(IHttpCallback contextCallback,
			int requestCode, String rquestKey,
			TreeMap<String, String> paramMap, IResultInfo argResultInfo) {
		RequestInfo requestInfo = SysRequestConstantKit.getInstance()
				.getRemoteRequestConfigByKey(rquestKey);

		// An unknown key never reaches the queue; the callback, if any, gets a configuration error
		// instead.
		if (requestInfo == null) {
			LogManager.e(  "Request Config Key == " + rquestKey
					+ " Not find Config info");
			if (contextCallback != null) {
				contextCallback.onResponsFailed(requestCode, HttpErrorInfo
						.getSimpleErrorInfo(  "客户端接口配置信息错误，请检查"));
			}
		} else {
			IResultInfo resultInfo = getRequestResultInfo(requestInfo, argResultInfo);
			doSendRequest(contextCallback, requestCode, requestInfo, paramMap,
					resultInfo);
		}
	}

	private void doSendRequest(IHttpCallback contextCallback,
			int requestCode, RequestInfo requestInfo,
			TreeMap<String, String> argParamMap, IResultInfo resultInfo) {

		StringRequest stringRequest = null;
		
		TreeMap<String, String> requestParamsMap = null;
		try {
			// Signing must run before placeholder replacement. The sign covers every entry, path
			// values included, and replacement then removes those entries. For example, with
			// template {id} and id=5, the sign includes id=5, but the sent map no longer does.
			requestParamsMap = addDefaultNormParamsAndSign(requestInfo, argParamMap);
		    replaceDynamicURLParams(requestInfo, requestParamsMap);
		} catch (RequestErrorException e) {
			// A failure here is either an unfilled URL placeholder or a RequestErrorException from
			// signing; the callback gets its message, and no listener or request is created.
			if (contextCallback != null) {
				contextCallback.onResponsFailed(requestCode, HttpErrorInfo
						.getSimpleErrorInfo(e.getMessage()));
			}
			return;
		}
		
		NetWorkSucceedBackListener responseListener = new NetWorkSucceedBackListener(
				requestInfo,  requestCode, resultInfo,  contextCallback);

		NetWorkErrorListener netWorkListener = new NetWorkErrorListener(
				requestCode, contextCallback);

		// GET and DELETE carry the signed parameters in the query string built by getGetUrl.
		if ("GET".equals(requestInfo.getRequestType())
				|| "DELETE".equals(requestInfo.getRequestType())) {
			String url = getGetUrl(requestInfo.getRequestURL(),
					requestParamsMap);
			int methodType = Request.Method.GET;
			if("DELETE".equals(requestInfo.getRequestType())){
				methodType = Request.Method.DELETE;
			}
			stringRequest = new GetStringRequestWithAuth(methodType, url,
					responseListener, netWorkListener, requestInfo,
					requestParamsMap);

		} else if ("POST".equals(requestInfo.getRequestType())
				|| "PUT".equals(requestInfo.getRequestType())) {
			
			int methodType = Request.Method.POST;
			if("PUT".equals(requestInfo.getRequestType())){
				methodType = Request.Method.PUT;
			}

			// POST and PUT use the bare configured URL and hand the parameter map to the request
			// class.
			stringRequest = new PostStringRequestWithAuth(methodType, requestInfo.getRequestURL(),
					responseListener, netWorkListener, requestInfo,
					requestParamsMap);
					
		} 
		else if ("POST_PING".equals(requestInfo.getRequestType())) { 
			
			// POST_PING sends a POST but puts the parameters in the query string, as a GET would.
			String url = getGetUrl(requestInfo.getRequestURL(),
					requestParamsMap);
			stringRequest = new GetStringRequestWithAuth(Request.Method.POST, url,
					responseListener, netWorkListener, requestInfo,
					requestParamsMap);
		}

		// The tag is "callbackClassName#requestCode", which is what cancelRequest rebuilds to find
		// the request.
		stringRequest.setTag(getRequestTag(contextCallback, requestCode));
		stringRequest.setShouldCache(requestInfo.isNeedCache());
		
		// Requests with this one key get a 60 second timeout and others 20 seconds; both allow
		// zero retries, with a backoff multiplier of 1.0.
		if("资格验证".equals(requestInfo.getKey())){
			stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0,
					1.0f));
		}else{
			stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
					1.0f));
		}


		mQueue.add(stringRequest);
		LogManager.d("-->NetWork URL " + stringRequest.getUrl());
		if (requestParamsMap != null) {
			LogManager.d("-->NetWork ParamsMap " + requestInfo.getKey() + " : "
					+ requestParamsMap.toString());
		} else {
			LogManager.d("-->NetWork ParamsMap NULL");
		}
	}

	//处理上传文件
	public void doUpLoadRequest(IHttpCallback contextCallback,
			int requestCode, String rquestKey, MultipartRequestParams params,
			IResultInfo argResultInfo) {
		// Same lookup and error path as sendRequest, but for a multipart upload.
		RequestInfo requestInfo = SysRequestConstantKit.getInstance()
				.getRemoteRequestConfigByKey(rquestKey);

		if (requestInfo == null) {
			LogManager.e(  "Request Config Key == " + rquestKey
					+ " Not find Config info");
			if (contextCallback != null) {
				contextCallback.onResponsFailed(requestCode, HttpErrorInfo
						.getSimpleErrorInfo(  "客户端接口配置信息错误，请检查"));
			}
		} else {

			IResultInfo resultInfo = getRequestResultInfo(requestInfo, argResultInfo);
			
			TreeMap<String, String> requestParamsMap = null;
			try {
				// The signed map, with placeholder keys removed, replaces the string parameters
				// inside the multipart params.
				requestParamsMap = addDefaultNormParamsAndSign(requestInfo, params.getStringParams());
				replaceDynamicURLParams(requestInfo, requestParamsMap);
				params.setStringParams(requestParamsMap);
			} catch (RequestErrorException e) {
				if (contextCallback != null) {
					contextCallback.onResponsFailed(requestCode, HttpErrorInfo
							.getSimpleErrorInfo(e.getMessage()));
				}
				return;
			}

			NetWorkSucceedBackListener responseListener = new NetWorkSucceedBackListener(
					requestInfo, requestCode, resultInfo, contextCallback);

			NetWorkErrorListener netWorkListener = new NetWorkErrorListener(
					requestCode, contextCallback);

			// Unlike doSendRequest, no tag is set, so cancelRequest cannot reach uploads.
			UploadRequest upLoadRequest = new UploadRequest(params,
					requestInfo.getRequestURL(), responseListener,
					netWorkListener);

			upLoadRequest.setShouldCache(false);
			// A 30 second timeout with one retry, unlike the zero retries for plain requests.
			upLoadRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
					1, 1.0f));
			mQueue.add(upLoadRequest);

			LogManager.d(TAG,  "-->NetWork URL " + upLoadRequest.getUrl());
			if (requestParamsMap != null) {
				LogManager.d(TAG,   "-->NetWork ParamsMap " + requestParamsMap.toString());
			} else {
				LogManager.d(TAG,  "-->NetWork ParamsMap NULL");
			}

		}
	}
	
	/**
	 * A caller-supplied parser wins. Otherwise the configured result class is used, as a list or a
	 * single object. With no class, the default parser returns the raw result.
	 */
	public static IResultInfo getRequestResultInfo(RequestInfo requestInfo,
			IResultInfo argResultInfo) {
		IResultInfo resultInfo = null;

		if (argResultInfo != null) {
			resultInfo = argResultInfo;
		} else if (requestInfo.getResultBoClassz() != null) {
			if (requestInfo.isListResult()) {
				resultInfo = getListResultInfo(requestInfo
						.getResultBoClassz());
			} else {
				resultInfo = getSimpleResultInfo(requestInfo
						.getResultBoClassz());
			}
		} else {
			resultInfo = getDefaultResultInfo();
		}
		return resultInfo;
	}
 

	/**
	 * Handles transport-level failures only; business errors in a successful HTTP reply go through
	 * NetWorkSucceedBackListener.
	 */
	private class NetWorkErrorListener implements Response.ErrorListener {
		private IHttpCallback callback;
		private int requestCode;

		public NetWorkErrorListener(int requestCode, IHttpCallback callback) {

			this.requestCode = requestCode;
			this.callback = callback;
		}

		@Override
		public void onErrorResponse(VolleyError volleyError) {

			if (volleyError != null) {
				String netWorkErrorLog =   "-->NetWork VolleyError Message "
						+ volleyError.getMessage();
				// The status code and headers are logged only when the error carries a server
				// response.
				if (volleyError.networkResponse != null) {
					netWorkErrorLog += "\r\n statusCode "
							+ volleyError.networkResponse.statusCode
							+ "\r\n headers"
							+ volleyError.networkResponse.headers;
				}

				LogManager.e(netWorkErrorLog);
			}
			if (callback != null) {
				// onResponsFinished is always called before onResponsFailed, matching the order in
				// the success listener.
				callback.onResponsFinished(requestCode);
				callback.onResponsFailed(requestCode, HttpErrorInfo
						.getSimpleErrorInfo( "网络不给力，请稍后再试！"));
			}
		}

	}

	public void cancelRequest(IHttpCallback contextCallback, int requestCode) {
		if (mQueue != null) {
			// Every queued request whose tag matches is cancelled, so all in-flight requests with
			// the same callback class and code go together.
			final String requestTag = getRequestTag(contextCallback,
					requestCode);
			mQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(com.android.volley.Request<?> request) {
					// Requests without a tag, such as uploads, are never matched.
					return request.getTag() != null
							&& request.getTag().equals(requestTag);
				}
			});
		}
	}

	// 静态内部类
	public static class NetWorkSucceedBackListener implements Response.Listener<String> {
		
		/**
		 * Each instance serves one request and keeps the config, code, parser and callback it
		 * needs to deliver the result.
		 */
		private IHttpCallback callback;
		private IResultInfo resultInfo;
		private int requestCode;
		private RequestInfo requestInfo;


		public NetWorkSucceedBackListener(RequestInfo argRequestInfo,
				int requestCode, IResultInfo resultInfo,
				IHttpCallback callback) {
			this.requestInfo = argRequestInfo;
			this.requestCode = requestCode;
			this.resultInfo = resultInfo;
			this.callback = callback;

		}

		/**
		 * Finished is reported before any parsing. When the config marks the call as having no
		 * response, or there is no callback, nothing else happens.
		 */
		@Override
		public void onResponse(String responseData) {
			LogManager.d(TAG,  "-->NetWork Server Result " + requestInfo.getKey()
					+ " : " + responseData);

			if (callback != null) {
				callback.onResponsFinished(requestCode);
			}
			
			if (!requestInfo.isNoneRespons() && callback != null) {

				try {
					JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseData);
					// The top-level "sign" is read now, though it is only compared when
					// isCheckSign is set.
					String severSign = jsonObject.optString("sign");

					// Success means a top-level "code" of "100". This call parses the reply a
					// second time.
					if (!isGetDataSuccess(responseData)) {

						HttpErrorInfo errorInfo = new HttpErrorInfo();
						errorInfo.msg = jsonObject.optString("message");
						// When the server gives no message, a generic network message is used
						// instead, so the callback always receives some text.
						if(StringUtil.isNull(errorInfo.msg)){
							errorInfo.msg = "网络不给力，请稍后再试！";
						}
						errorInfo.code = jsonObject.optString("code");
						errorInfo.response = responseData;
						
						callback.onResponsFailed(requestCode,
								errorInfo);
					} else {
						// A success code with no "result" field is still reported as a failure,
						// carrying only the raw reply.
						Object  resultObject = jsonObject.opt("result");
						if (resultObject != null) {
							if (requestInfo.isCheckSign()) {
								String ecodeSign = "";
								String serverSignValue = "";
								// The result is normalized by SignUtils according to its JSON
								// kind. If it is neither an object nor an array, the value stays
								// empty before encoding.
								if(resultObject instanceof JSONObject){
									serverSignValue = SignUtils.formateSign(SignUtils.formatMapJSON(resultObject.toString())); 
								}else if(resultObject instanceof JSONArray){
									serverSignValue = SignUtils.formateDecodeListSign(SignUtils.formatListJSON(resultObject.toString()));
								}
								
								ecodeSign = SignUtils.getEcodeSign(serverSignValue);

								// The encoded local value must equal the server's sign exactly;
								// otherwise the parsed data is discarded and a sign failure is
								// reported.
								if (severSign.equals(ecodeSign)) {

									callback.onResponsSuccess(requestCode,
											resultInfo.getData(resultObject));

								} else {
									LogManager.e(TAG,  "-->NetWork  验签不通过 Sign=="+serverSignValue);
									HttpErrorInfo errorInfo = new HttpErrorInfo();
									errorInfo.msg = "验签不通过";
									errorInfo.response = responseData;
									callback.onResponsFailed(requestCode,
											errorInfo);
								}
							} else {

								callback.onResponsSuccess(requestCode,
										resultInfo.getData(resultObject));
							}

						} else {
							HttpErrorInfo errorInfo = new HttpErrorInfo();
							errorInfo.response = responseData;
							callback.onResponsFailed(requestCode, errorInfo);
						}
					}

				} catch (Exception e) {

					e.printStackTrace();

					HttpErrorInfo errorInfo = new HttpErrorInfo();
					errorInfo.msg = "网络不给力，请稍后再试！";
					errorInfo.response = responseData;
					callback.onResponsFailed(requestCode, errorInfo);
				}
			}
		}

	}

	/**
	 * 添加默认的请求参数和签名
	 * 
	 * @param requestInfo
	 *            请求配置信息
	 * @param argParamMap
	 *            自定义的请求参数 可以为空
	 * @return 含默认参数和签名的请求参数
	 * @throws RequestErrorException 
	 */
	public static TreeMap<String, String> addDefaultNormParamsAndSign(
			RequestInfo requestInfo, Map<String, String> argParamMap) throws RequestErrorException {
		// A TreeMap keeps keys sorted, so createClientSignV4 always receives the entries in key
		// order.
		TreeMap<String, String> requestParams = new TreeMap<String, String>();

		if (requestInfo.isNeedUid()) {
			
			if(TextUtils.isEmpty(Store.getUserUid(App.getInstance()))){
			}
			requestParams.put("uid", Store.getUserUid(App.getInstance()));
		}

		if (requestInfo.isAddNormParam()) {
			requestParams.put("app_version", App.APP_OS_VERSION);
			requestParams.put("version", App.VERSION);
			requestParams.put("channel",   "799");

		}

		if (requestInfo.isWithTime()) {
			requestParams.put("current_time", ""
					+ System.currentTimeMillis());
		}

		// Caller parameters go in after the defaults, so a caller key such as "version" replaces
		// the default value.
		if (argParamMap != null && !argParamMap.isEmpty()) {
			Iterator<String> iterator = argParamMap.keySet().iterator();
			String key = null;
			while (iterator.hasNext()) {
				key = iterator.next();
				requestParams.put(key, argParamMap.get(key));
			}
		}

		// The sign is computed over every other entry and added last; a caller-supplied "sign" is
		// overwritten.
		requestParams.put("sign", SignUtils.createClientSignV4(requestParams));
		
		return requestParams;
	}
	
	/**
	 * 替换动态URL参数
	 * 
	 * @param requestInfo
	 * @param paramMap
	 */
	public static void replaceDynamicURLParams(RequestInfo requestInfo, TreeMap<String, String> paramMap) throws RequestErrorException {

		// Works on getUrl and splits it on "/". For "api/{id}/info" with id=7 the segments become
		// "api","7","info" and id is removed from the map. String.split drops trailing empty
		// segments, so a trailing slash is not rebuilt.
		if (requestInfo.getUrl() != null && requestInfo.getUrl().indexOf("{") >= 0) {
			
			String[] urlKeys = requestInfo.getUrl().split("/");
			
			for (int i = 0;i < urlKeys.length; i++) {
				
				String urlKey = urlKeys[i];
				
				// Only segments starting with "{" are treated as placeholders. A placeholder with
				// no matching parameter stays as it is and triggers the exception below.
				if (urlKey.startsWith("{")) {
					
					String key =    urlKey.replace("{",  "")
							.replace("}",  "");
					
					if (paramMap.containsKey(key)) {
						String urlValue = paramMap.get(key);
						urlKeys[i] = urlValue;
						paramMap.remove(key);
					}
				}

			}
			
			StringBuffer resultURL = new StringBuffer();
			
			for(int i = 0;i< urlKeys.length;i++){
				resultURL.append(urlKeys[i]);
				resultURL.append("/");
			}
			
			// Removes the "/" that follows the last segment.
			resultURL.deleteCharAt(resultURL.length()-1);
			
			requestInfo.setDynamicURL(resultURL.toString());
			
			// Any "{" left means at least one placeholder had no parameter; the caller then
			// reports this message to its callback.
			if (requestInfo.getDynamicURL().indexOf("{") >= 0) {
				LogManager.e(requestInfo.getDynamicURL());
				throw new RequestErrorException(
						   "请在参数Param中配置URL中的参数");
			}
		}
	}
	
	private String getRequestTag(IHttpCallback contextCallback,
			int requestCode) {

		String requestTag = null;

		// Without a callback, the application's class name stands in. Two callbacks of the same
		// class that use the same code therefore share a tag.
		if (contextCallback != null) {
			requestTag = contextCallback.getClass().getName()
					+   "#"
					+ requestCode;
		} else {
			requestTag = App.getInstance()
					.getClass().getName()
					+   "#"
					+ requestCode;
		}

		return requestTag;
	}

	/**
	 * 构建HttpGet链接
	 * 
	 * @param address
	 * @param params
	 * @return
	 */
	public static String getGetUrl(String address, Map<String, String> params) {

		String url = null;

		if (TextUtils.isEmpty(address)) {
			LogManager.e(     "request URL is Null");
		} else {
			StringBuffer urlBuffer = new StringBuffer();

			urlBuffer.append(address);

			if (params != null && params.size() > 0) {

				urlBuffer.append(  "?");

				Iterator<String> itKeys = params.keySet().iterator();
				String key;
				String value;
				while (itKeys.hasNext()) {
					key = itKeys.next();
					value = params.get(key);

					if (value != null) {
						urlBuffer.append(key);
						urlBuffer.append(  "=");
						try {
							urlBuffer.append(URLEncoder.encode(value,  
									"UTF-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						urlBuffer.append(  "&");
					}
				}

				// Trims the final "&", or the "?" when no pair was written.
				url = urlBuffer.substring(0, urlBuffer.length() - 1);
			} else {
				url = urlBuffer.toString();
			}
		}
		return url;
	}

	/**
	 * 服务器是否取得数据成功
	 * 
	 * @param responseEntity
	 * @return
	 */
	public static boolean isGetDataSuccess(Object responseEntity) {

		boolean isSuccess = false;
		if (responseEntity != null && responseEntity instanceof String) {
			try {
				String code = NBSJSONObjectInstrumentation.init(responseEntity.toString()).optString(
								  "code");
				if (!TextUtils.isEmpty(code) && code.equals(  "100")) {
					isSuccess = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return isSuccess;
	}
	
	
	public static IResultInfo getSimpleResultInfo(final Class<?> targetClassz) {
		IResultInfo result = new IResultInfo() {
			
			@Override
			public Object getData(Object obj) throws Exception {

	    		// Each call builds a fresh Gson and maps the result's JSON text onto the target
	    		// class.
	    		Gson gson = new Gson();
	    		String json = obj.toString();
	    		return NBSGsonInstrumentation.fromJson(gson, json, targetClassz);

			}
		};
		return result;
	}
	public static IResultInfo getListResultInfo(final Class<?> targetClassz) {
		IResultInfo result = new IResultInfo() {

			@Override
			public Object getData(Object obj) throws Exception {
				// Each array element goes through the single-object parser, and the results are
				// returned as an ArrayList in array order.
				List<Object> resultList = new ArrayList<>();
				JSONArray jsonList = NBSJSONArrayInstrumentation.init(obj.toString());
				IResultInfo iResultInfo = getSimpleResultInfo(targetClassz);
				for (int i= 0; i< jsonList.length(); i++) {
					resultList.add(iResultInfo.getData(jsonList.get(i)));
				}
				return resultList;

			}
		};
		return result;
	}
	
	public static IResultInfo getDefaultResultInfo() {
		IResultInfo result = new IResultInfo() {

			@Override
			public Object getData(Object obj) throws Exception {

				// With no target class, objects and arrays are turned into SignUtils' map and list
				// forms; any other value is returned as its string form.
				if (obj instanceof JSONObject)
              	{
					return   SignUtils.formatMapJSON(obj.toString());
              	}
              	else if(obj instanceof JSONArray)
              	{
              		return  SignUtils.formatListJSON(obj.toString());
              	}
              	else
              	{
              		return obj.toString();
              	}


			}
		};
		return result;
	
	}



}
