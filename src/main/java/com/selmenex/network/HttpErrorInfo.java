/*
 * Error details for one network request: message, code and raw response text, all public strings.
 */
package com.selmenex.network;

/**
 * 网络请求错误信息，toString() 是给用户看的提示
 */
public class HttpErrorInfo {

	public String msg;
	public String code;
	public String response;

	/**
	 * Builds an error that has only a message; code and response stay null.
	 */
	public static HttpErrorInfo getSimpleErrorInfo(String msg) {
		HttpErrorInfo errorInfo = new HttpErrorInfo();
		errorInfo.msg = msg;
		return errorInfo;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public String toString() {
		// Returns empty text instead of null, so the result can go straight into a prompt.
		return msg == null ? "" : msg;
	}
}
