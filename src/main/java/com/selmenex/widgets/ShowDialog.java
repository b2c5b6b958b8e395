/*
 * Static helpers that build and show a CommonDialog. It either has a single confirm button or asks
 * whether to phone a hotline, with dial and cancel buttons. The dial buttons start an ACTION_CALL
 * intent from the given context, which places the call directly and needs the CALL_PHONE
 * permission on Android. Each click handler is wrapped in enter and exit calls to
 * NBSEventTraceEngine.
 */
package com.selmenex.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.selmenex.component.application.App;
import com.selmenex.widgets.dialog.CommonDialog;

public class ShowDialog {
	
	//显示OK按钮的Dialog
	public static void showOkDialog(final Context context, String text, String okText) {
		
		final CommonDialog mDialog = new CommonDialog(context);
		mDialog.setTitle(text);
		// Falls back to 确定 when okText is null or empty.
		mDialog.setPositiveButton(TextUtils.isEmpty(okText) ? "确定":okText);
		mDialog.show();
	}
	
	//有两个按钮的dialog
	public static void showCallDialog(final Context context, final String action,final String actionCancel) {
		final CommonDialog mDialog = new CommonDialog(context);
		mDialog.setTitle("您要拨打客服热线吗？");
		mDialog.setPositiveButton("拨打", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(!TextUtils.isEmpty(action)) {
				}
				// Dials App.company_phone, and does nothing if it is null or empty.
				if (!TextUtils.isEmpty(App.company_phone)) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + App.company_phone));
					context.startActivity(intent);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mDialog.setNegativeButton("取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(!TextUtils.isEmpty(actionCancel)) {
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mDialog.show();
	}
	
	//有两个按钮的dialog，拨打指定的电话号码
	public static void showCallDialog(final Context context, final String telNum) {
		final CommonDialog mDialog = new CommonDialog(context);
		mDialog.setTitle("您确定要拨打客服热线吗？");
		mDialog.setPositiveButton("拨打", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Nothing is dialled when telNum is null or empty, but the click is still traced.
				if (!TextUtils.isEmpty(telNum)) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNum));
					context.startActivity(intent);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mDialog.setNegativeButton("取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mDialog.show();
	}
	
	//拨打客服热线的dialog
	public static void showCallDialog(final Context context) {
		// Delegates with null action strings, so this dialog dials App.company_phone.
		showCallDialog(context, null, null);
	}
}
