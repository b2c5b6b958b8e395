/*
 * Decodes a drawable resource at reduced size by reading only its bounds first and then decoding
 * with a power-of-two sample size.
 */
package com.selmenex.utils.kit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selmenex.component.application.App;

public class ImageViewKit {

	/**
	 * 按最大宽高缩小解码图片资源（2的倍数采样）
	 */
	public static Bitmap shrinkBitmap(int resId, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(App.getInstance().getResources(), resId, options);
		int sampleSize = 1;
		// The size doubles while one more halving still keeps either side at or above its limit:
		// 4000x3000 with limits of 1000x1000 stops at 4 and gives 1000x750, and a limit of 0 or
		// less keeps the size at 1.
		while (maxWidth > 0 && maxHeight > 0
				&& (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight)) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeResource(App.getInstance().getResources(), resId, options);
	}
}
