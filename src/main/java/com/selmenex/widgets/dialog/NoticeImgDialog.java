/*
 * Dialog with no title that shows one image loaded by url through the shared ImageLoader, plus a
 * close view that dismisses it.
 */
package com.selmenex.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmenex.universityloan.R;

/**
 * 首页公告图片弹窗
 */
public class NoticeImgDialog extends Dialog {

	private ImageView imageView;

	public NoticeImgDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_img_notice);
		imageView = (ImageView) findViewById(R.id.iv_img);
		findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setImage(String url) {
		// The loader fetches and decodes the image in the background, so the image fills in after
		// this call returns.
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
