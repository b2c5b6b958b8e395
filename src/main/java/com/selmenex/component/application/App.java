/*
 * Application class that exposes itself and its context through static fields, sets up the image
 * loader, and tracks every live activity through lifecycle callbacks so that exit can finish them
 * all. instance, appContext and company_phone are null until onCreate runs, while the two version
 * fields are filled when the class loads.
 */
package com.selmenex.component.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raldanix.mobile.jni.BkJni;
import com.selmenex.universityloan.BuildConfig;
import com.selmenex.universityloan.R;
import com.selmenex.utils.secure.ApkKeyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口
 */
public class App extends Application {

	private static App instance;

	public static Context appContext;

	/** 手机系统版本，请求参数 app_version */
	public static String APP_OS_VERSION = Build.VERSION.RELEASE;

	/** 应用版本名，请求参数 version */
	public static String VERSION = BuildConfig.VERSION_NAME;

	/** 客服电话 */
	public static String company_phone;

	/** 已打开的页面，退出应用时逐个关闭 */
	private final List<Activity> activities = new ArrayList<Activity>();

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		company_phone = getString(R.string.service_tel);
		// 首页轮播图和公告图片使用
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Activities are added on creation and removed on destruction, so the list holds exactly
		// those created and not yet destroyed.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				activities.add(activity);
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	/**
	 * 退出应用：关闭所有页面
	 */
	public void exit() {
		// Loops over a copy so the list can change while pages finish without disturbing the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	/**
	 * 由签名证书取得的key（NDK签名校验）
	 */
	public String getKeyFromCrt() {
		// Derives a key from the app's signing information with ApkKeyUtil, runs it through the
		// native BkJni call, and returns that result unchanged.
		return new BkJni().getResultCode(ApkKeyUtil.getSignKey(ApkKeyUtil.getSignInfo(this)));
	}
}
