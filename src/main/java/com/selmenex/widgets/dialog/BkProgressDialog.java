/*
 * Loading dialog with no title and one line of text; getInstance builds a new dialog on every call
 * instead of returning a shared one.
 */
package com.selmenex.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.selmenex.universityloan.R;

/**
 * 加载进度框
 */
public class BkProgressDialog extends Dialog {

	private TextView contentText;

	private BkProgressDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress_layout);
		setCanceledOnTouchOutside(false);
		// setContentText depends on this view, so the layout must contain progress_content.
		contentText = (TextView) findViewById(R.id.progress_content);
	}

	public static BkProgressDialog getInstance(Context context) {
		return new BkProgressDialog(context);
	}

	public void setContentText(String text) {
		contentText.setText(text);
	}
}
