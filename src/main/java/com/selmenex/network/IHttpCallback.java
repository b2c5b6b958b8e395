/*
 * Callback for network requests, where each call carries the integer request code that was given
 * with the request.
 */
package com.selmenex.network;

/**
 * 网络请求回调：onResponsFinished 总是先于成功或失败回调
 */
public interface IHttpCallback {

	void onResponsSuccess(int requestCode, Object data);

	void onResponsFinished(int requestCode);

	void onResponsFailed(int requestCode, HttpErrorInfo errorInfo);
}
