/*
 * Login page for entering a phone number; onCreate sets only the title.
 */
package com.selmenex.loan.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selmenex.common.base.BaseAc;

/**
 * 登录：输入手机号
 */
public class InputPhoneNumAc extends BaseAc {

    /**
     * Starts this page from any activity with a plain intent that carries no extras.
     */
    public static void startThisAc(Activity activity) {
        activity.startActivity(new Intent(activity, InputPhoneNumAc.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
    }
}
