/*
 * Message dialog with a title, optional content text and either one or two buttons. The layout
 * holds two button rows, and setNegativeButton picks which row shows. setPositiveButton writes the
 * same text and handler to the confirm button in both rows, so it works in either mode. Every
 * button closes the dialog before it runs its listener.
 */
package com.selmenex.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selmenex.universityloan.R;

/**
 * 通用提示框：只有确定按钮时为单按钮，设置了取消按钮时为双按钮；点击按钮后关闭
 */
public class CommonDialog extends Dialog {

	private TextView tvTitle;
	private TextView tvContent;
	private TextView btnCancel;
	private TextView btnConfirm;
	private TextView btnSure;
	private View chooseBtnLayout;
	private View messageBtnLayout;

	public CommonDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_common_for_ios);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvContent = (TextView) findViewById(R.id.tvContent);
		btnCancel = (TextView) findViewById(R.id.btnCancel);
		btnConfirm = (TextView) findViewById(R.id.btnConfirm);
		btnSure = (TextView) findViewById(R.id.btnSure);
		chooseBtnLayout = findViewById(R.id.ll_chooseBtn);
		messageBtnLayout = findViewById(R.id.ll_meessageBtn);
		// Starts with one button labelled 确定, because null text in setNegativeButton hides the
		// two-button row.
		setPositiveButton("确定", null);
		setNegativeButton(null, null);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setContent(String content) {
		tvContent.setVisibility(View.VISIBLE);
		tvContent.setText(content);
	}

	public void setPositiveButton(String text) {
		setPositiveButton(text, null);
	}

	public void setPositiveButton(String text, final View.OnClickListener listener) {
		View.OnClickListener onClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, so a null listener still
				// closes it.
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		};
		btnConfirm.setText(text);
		btnSure.setText(text);
		btnConfirm.setOnClickListener(onClick);
		btnSure.setOnClickListener(onClick);
	}

	public void setNegativeButton(String text) {
		setNegativeButton(text, null);
	}

	/**
	 * 设置了取消按钮即显示双按钮
	 */
	public void setNegativeButton(String text, final View.OnClickListener listener) {
		// Null text gives one button; any other text, even an empty string, switches to two, and a
		// later null switches back.
		boolean twoButtons = text != null;
		chooseBtnLayout.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
		messageBtnLayout.setVisibility(twoButtons ? View.GONE : View.VISIBLE);
		btnCancel.setText(text);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
}
