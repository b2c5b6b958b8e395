/*
 * Stand-in for the PayEco (YiLian) payment plugin's activity, a billing service that can't be had
 * here. It answers as the plugin does, by a broadcast on the action it was given, with extra
 * upPay.Rsp: cancelled (W101), unless a test has set paid (0000).
 */
package com.payeco.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayecoPluginLoadingActivity extends Activity {

    private static boolean paid;

    /** Only a test may make the plugin answer paid. */
    public static void setPaidForTest(boolean paid) {
        PayecoPluginLoadingActivity.paid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String response = paid
                ? "{\"respCode\":\"0000\",\"respDesc\":\"支付成功\"}"
                : "{\"respCode\":\"W101\",\"respDesc\":\"用户取消支付\"}";
        Intent result = new Intent(getIntent().getStringExtra("Broadcast"));
        result.addCategory(Intent.CATEGORY_DEFAULT);
        result.putExtra("upPay.Rsp", response);
        sendBroadcast(result);
        finish();
    }
}
