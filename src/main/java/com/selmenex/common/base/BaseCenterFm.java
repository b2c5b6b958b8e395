/*
 * Base fragment that places a subclass's content view under a visible TitleLayout, runs the three
 * init hooks in a fixed order, and sends network requests with itself as the callback. The
 * optional progress dialog is closed by onResponsFinished, but success and failure reach the
 * overridable hooks only while the fragment is still attached to an activity.
 */
package com.selmenex.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmenex.network.HttpErrorInfo;
import com.selmenex.network.HttpTaskUtils;
import com.selmenex.network.IHttpCallback;
import com.selmenex.widgets.TitleLayout;
import com.selmenex.widgets.dialog.BkProgressDialog;

import java.util.TreeMap;

/**
 * 带标题栏和网络请求的 Fragment 基类。
 * 创建顺序：onInitCreateView → initWidgets → initWidgetsEvent → initWidgetsData
 */
public abstract class BaseCenterFm extends BaseFm implements IHttpCallback {

	protected View fgView;
	private TitleLayout titleLayout;
	private BkProgressDialog progressDialog;

	public abstract View onInitCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected abstract void initWidgets();

	protected abstract void initWidgetsEvent();

	protected abstract void initWidgetsData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleLayout = new TitleLayout(getActivity());
		titleLayout.showTitleBar();
		// titleLayout is passed as the container so the inflated view can take its layout params;
		// fgView is set before the init hooks run, so they can use findViewById.
		fgView = onInitCreateView(inflater, titleLayout, savedInstanceState);
		titleLayout.addView(fgView);
		initWidgets();
		initWidgetsEvent();
		initWidgetsData();
		return titleLayout;
	}

	/**
	 * Searches only the subclass's content, not the title bar, and throws a NullPointerException
	 * if called before onCreateView sets fgView.
	 */
	protected View findViewById(int id) {
		return fgView.findViewById(id);
	}

	protected void hideTitleBar() {
		titleLayout.hideTitleBar();
	}

	protected void getData(String key, TreeMap<String, String> params, int requestCode) {
		getData(key, params, requestCode, true);
	}

	/**
	 * When isShowDialog is false, no dialog is opened and the same flag is passed on to
	 * HttpTaskUtils.
	 */
	protected void getData(String key, TreeMap<String, String> params, int requestCode, boolean isShowDialog) {
		if (isShowDialog) {
			showProgressDialog("加载中，请稍后……");
		}
		HttpTaskUtils.getData(key, params, null, requestCode, isShowDialog, this);
	}

	public void showProgressDialog(String text) {
		// Returns without a dialog when the fragment is detached, since the dialog needs an
		// activity.
		if (getActivity() == null) {
			return;
		}
		if (progressDialog == null) {
			progressDialog = BkProgressDialog.getInstance(getActivity());
		}
		progressDialog.setContentText(text);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Runs whether or not the fragment is still attached, unlike the two result callbacks below.
	 */
	@Override
	public void onResponsFinished(int requestCode) {
		dismissProgressDialog();
	}

	@Override
	public void onResponsSuccess(int requestCode, Object data) {
		if (getActivity() != null) {
			onSuccessResultHttpData(requestCode, data);
		}
	}

	@Override
	public void onResponsFailed(int requestCode, HttpErrorInfo errorInfo) {
		if (getActivity() != null) {
			onErrorResultHttpData(requestCode, errorInfo);
		}
	}

	public void onSuccessResultHttpData(int requestCode, Object resultData) {
	}

	/**
	 * 默认提示错误信息
	 */
	public void onErrorResultHttpData(int requestCode, HttpErrorInfo errorInfo) {
		if (errorInfo != null) {
			showToast(errorInfo.toString());
		}
	}
}
