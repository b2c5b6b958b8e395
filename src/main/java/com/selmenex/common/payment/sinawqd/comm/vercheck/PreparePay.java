/*
 * Checks whether an installed app handles the cashier intent action, and if not, can send the user
 * to the app market to install one.
 */
package com.selmenex.common.payment.sinawqd.comm.vercheck;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 支付前检查：新浪钱包收银台是否已安装
 */
public class PreparePay {

	/** 收银台入口 */
	public static final String CASHIER_ACTION = "com.sinapay.wqb.cashier.desk";

	private final Activity activity;

	public PreparePay(Activity activity) {
		this.activity = activity;
	}

	/** 收银台已安装 */
	public boolean safelyCheck() {
		// True when at least one activity resolves an intent with CASHIER_ACTION.
		return !activity.getPackageManager().queryIntentActivities(new Intent(CASHIER_ACTION), 0).isEmpty();
	}

	/** 到应用市场安装收银台 */
	public static void install(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sinapay.wqb"));
		// NEW_TASK lets a non-Activity context start the market page; if no app handles the link,
		// the exception is logged and nothing happens.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
