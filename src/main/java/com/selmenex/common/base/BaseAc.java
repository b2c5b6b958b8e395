/*
 * Base activity that wraps every page in a TitleLayout and sends network requests through
 * HttpTaskUtils with itself as the callback. getData opens a shared progress dialog and
 * onResponsFinished closes it, while success and failure go to onSuccessResultHttpData and
 * onErrorResultHttpData for subclasses to override. Subclasses must call super.onCreate before
 * setContentView or setTitle, because both use titleLayout, which onCreate creates.
 */
package com.selmenex.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.selmenex.network.HttpErrorInfo;
import com.selmenex.network.HttpTaskUtils;
import com.selmenex.network.IHttpCallback;
import com.selmenex.network.IResultInfo;
import com.selmenex.widgets.TitleLayout;
import com.selmenex.widgets.dialog.BkProgressDialog;

import java.util.TreeMap;

/**
 * Activity 基类：标题栏（返回键关闭页面）、网络请求、提示、页面跳转
 */
public class BaseAc extends FragmentActivity implements IHttpCallback {

	protected TitleLayout titleLayout;
	private BkProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleLayout = new TitleLayout(this);
		titleLayout.setBack(new TitleLayout.OnBackListener() {
			@Override
			public void onBack() {
				finish();
			}
		});
		// Calls the superclass method because this class's own setContentView only adds a view
		// into titleLayout.
		super.setContentView(titleLayout);
	}

	/**
	 * 页面内容放在标题栏下方
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Inflates without attaching, so the layout params are resolved against titleLayout; the
		// view is then added below the title bar.
		titleLayout.addView(getLayoutInflater().inflate(layoutResID, titleLayout, false));
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Calls toString on the title, so a null title throws; LoadHtmlAc passes "" for that
		// reason.
		titleLayout.setTitle(title.toString());
	}

	protected void hideTitleBar() {
		titleLayout.hideTitleBar();
	}

	public void getData(String key, TreeMap<String, String> map, int reqCode) {
		getData(key, map, null, reqCode);
	}

	public void getData(String key, TreeMap map, IResultInfo resultInfo, int reqCode) {
		showProgressDialog("加载中，请稍后……");
		HttpTaskUtils.getData(key, map, resultInfo, reqCode, true, this);
	}

	/**
	 * One dialog is created per activity on first use and then reused; its text is updated even
	 * while the page is finishing, but it is shown only when the page is not finishing.
	 */
	public void showProgressDialog(String text) {
		if (progressDialog == null) {
			progressDialog = BkProgressDialog.getInstance(this);
		}
		progressDialog.setContentText(text);
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void startAc(Class<?> cls) {
		startAc(cls, null);
	}

	public void startAc(Class<?> cls, Bundle extras) {
		Intent intent = new Intent(this, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	@Override
	public void onResponsFinished(int requestCode) {
		dismissProgressDialog();
	}

	@Override
	public void onResponsSuccess(int requestCode, Object data) {
		onSuccessResultHttpData(requestCode, data);
	}

	@Override
	public void onResponsFailed(int requestCode, HttpErrorInfo errorInfo) {
		onErrorResultHttpData(requestCode, errorInfo);
	}

	/**
	 * Empty by default; subclasses override it and switch on requestCode, as MainActivity does.
	 */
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
