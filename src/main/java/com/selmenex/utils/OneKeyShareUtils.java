/*
 * Shares text, a link and an image through ShareSDK's one-key share panel. getInstance keeps the
 * latest context in a static field and initialises the SDK on the first call. share fills in a
 * default title and image, then saveImage downloads the image on a new thread, writes it to
 * external storage and opens the panel with the local file. It falls back to an image URL when
 * download or saving fails.
 */
package com.selmenex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.selmenex.specter.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class OneKeyShareUtils{
	private static Context context ;
	private  String tag;
	public String defaultUrl = "http://www.lender.example";
	private static OneKeyShareUtils shareUtils;
	private static final String ALBUM_PATH
	= Environment.getExternalStorageDirectory() + "/selmenex/";
	private OneKeyShareUtils() {
	}
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	public static synchronized OneKeyShareUtils getInstance(Context c) {
		context = c;
		if (shareUtils == null) {
			synchronized (OneKeyShareUtils.class) {
					shareUtils = new OneKeyShareUtils();
					init();
			}
		}
		return shareUtils;

	}

	private static void init() {
		ShareSDK.initSDK(context);
	}
	
	public void share(String customText, String url, String imageUrl, String  title){
		if (TextUtils.isEmpty(title)) {
			title = context.getString(R.string.app_name);
		}
		if (TextUtils.isEmpty(imageUrl)) {
			imageUrl = "http://static.lender.example/Public/Static/201404/images/logo.jpg";
		}
		saveImage(customText,url,imageUrl,title);
	}

	/**
	 * 分享
	 */
	@SuppressWarnings("deprecation")
	private void doShare(String customText, String url, String imageUrl, String imgpath, String title) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(customText);
		oks.setUrl(url);
		oks.setSite(context.getString(R.string.app_name));
		// A local file path takes precedence; the image URL is used only when no file was saved.
		if (!TextUtils.isEmpty(imgpath)) {
			oks.setImagePath(imgpath);
		} else {
			oks.setImageUrl(imageUrl);
		}
		oks.setSiteUrl(defaultUrl); //直接分享的网址(分享时右上角链接)
		oks.setSilent(false);//是否直接分享
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable t) {

			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {

			}

			@Override
			public void onCancel(Platform platform, int action) {

			}
		});
		oks.show(context);
	}

	/**
	 * 保存图片
	 */
	private void saveImage(final String customText,final String url,final String imageUrl,final String  title) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String mFileName = "share.jpg";
					Bitmap mBitmap = NBSBitmapFactoryInstrumentation.decodeStream(getImageStream(imageUrl));
					// A missing bitmap shares the built-in logo URL, while an exception anywhere
					// below shares the caller's imageUrl instead.
					if (null != mBitmap) {
						String path = saveFile(mBitmap, mFileName);
						doShare(customText,url,imageUrl,path,title);
						// doShare receives only the saved file path, so the bitmap is recycled
						// once the file is written.
						mBitmap.recycle();
						System.out.println("图片保存成功！");
					} else {
						String defimageUrl = "http://static.lender.example/Public/Static/201404/images/logo.jpg";
						doShare(customText,url,defimageUrl,null,title);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// 图片下载或保存失败时仍然分享，图片用其网址
					doShare(customText,url,imageUrl,null,title);
				}
			}
		}).start();
	}
	
	public String saveFile(Bitmap bm, String fileName) throws IOException {
		File dirFile = new File(ALBUM_PATH);
		if(!dirFile.exists()){
			// mkdir creates only the last directory level, so this relies on the external storage
			// root existing.
			dirFile.mkdir();
		}
		File myCaptureFile = new File(dirFile.getAbsolutePath()+"/" + fileName);
		// The fixed name share.jpg means each share overwrites the previous image.
		if(myCaptureFile.exists()){
			myCaptureFile.delete();
		}
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		// The image is stored as JPEG at quality 80, and the returned path is what doShare passes
		// as the image path.
		bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
		return myCaptureFile.getPath();
	}
	
	public  InputStream getImageStream(String imageUrl) throws Exception {
		URL url = new URL(imageUrl);

		HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
		// Only the connect step is limited to 5 s; any status other than 200 returns null instead
		// of a stream.
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			return conn.getInputStream();
		}
		return null;
	}
}
